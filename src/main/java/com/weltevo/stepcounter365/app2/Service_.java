/*
 * Runs a background step counter. Accelerometer samples above a threshold derived from the
 * sensitivity setting are filtered by timing into steps, and each step updates the StateStore step
 * and distance counters. A one-second ticker on the main thread adds active duration, marks the
 * user stationary after 20 quiet ticks and adds a calorie estimate every third tick. Whenever
 * durationCount lands on a multiple of 60, the ticker also saves prefs, checks for a new hour or
 * day and refreshes the notification. The rollover check writes the running totals to
 * PedometerDatabase and, on a new day, may reset the current counters. Bound clients get state by
 * broadcast; tracking starts in onStartCommand and stops in stopTracking, or in onTaskRemoved,
 * which also schedules a restart alarm.
 */
package com.weltevo.stepcounter365.app2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.weltevo.stepcounter365.core.AppState;
import com.weltevo.stepcounter365.core.StateStore;
import com.weltevo.stepcounter365.core.WalkState;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Service_ extends Service implements SensorEventListener
{
    // ─── Constants ────────────────────────────────────────────────────────────
    private static final long   HEARTBEAT_MS         = 1000L;
    /**
     * Number of consecutive ticks without a new step before the user is treated as stationary,
     * which is 20 seconds at the heartbeat rate.
     */
    private static final int    IDLE_LIMIT           = 20;
    /**
     * Two peaks closer together than this are treated as one step. detectStep drops the later one
     * and leaves its reference time unchanged.
     */
    private static final long   MIN_STEP_INTERVAL_MS = 250;
    /**
     * A gap longer than this does not count a step. It only restarts the timing from the new peak.
     */
    private static final long   MAX_STEP_INTERVAL_MS = 2000;
    /**
     * Number of active seconds of durationCount between saves, rollover checks and notification
     * refreshes.
     */
    private static final int    UPDATE_CYCLE         = 60;
    /**
     * Broadcast actions: full state, duration only (sent on every tick), and reset complete.
     */
    private static final String BROADCAST            = "SC";
    private static final String BROADCAST_2          = "SC2";
    private static final String BROADCAST_RST        = "SC3";
    private static final String LOCK_TAG             = "pedometer24";
    private static final String TASK_INTENT          = "TASK";
    /**
     * Request code for the restart PendingIntent built in onTaskRemoved.
     */
    private static final int    REBOOT_ID            = 1;
    /**
     * Delay in milliseconds from task removal to the restart alarm.
     */
    private static final long   ALARM_DELAY          = 10000L;

    // ─── Sub-systems ──────────────────────────────────────────────────────────
    public StateStore   stateStore;
    /**
     * Its status field decides in onStartCommand whether tracking starts.
     */
    public WalkState    walkState;
    public WakeLockHolder  wakeLock;
    public ForegroundNotifier notifier;
    /**
     * Receives the hourly records and the new-day marker rows from checkDayRollover.
     */
    public PedometerDatabase  database;

    private SensorManager sensorManager = null;
    private Sensor        sensor;
    /**
     * Kept so that stopTracking can remove the ticker's pending callback.
     */
    private Handler       handler = null;
    private Runnable      ticker = null;

    // ─── Step/calorie/distance tracking state ─────────────────────────────────
    private float strideLength = 70.0f;   // set from the length setting
    /**
     * Time of the last accepted peak. A value of 0 means no peak yet, which lets the first peak
     * count at once.
     */
    private long  lastStepTime = 0;

    /**
     * Set after IDLE_LIMIT quiet ticks. While it is true the ticker stops adding to the duration
     * counters, and every counted step clears it.
     */
    private boolean stationary = false;
    /**
     * The stepsCount seen at the previous tick, used to spot a tick with no new steps.
     */
    private int lastSteps = 0;
    private int idleCount = 0;

    /**
     * Ticks since the last calorie update. The update fires on the third tick.
     */
    private int     tickCount        = 0;
    /**
     * Steps counted since the last calorie update. It is cleared when the calories are added.
     */
    private int     stepsSinceTick   = 0;

    // ─── Service flags ────────────────────────────────────────────────────────
    public boolean sensorRegistered = false;
    /**
     * Set in onTaskRemoved so that onDestroy does not run stopTracking a second time. It is
     * cleared at each onStartCommand.
     */
    public boolean taskRemoved      = false;
    /**
     * Gates every broadcast: nothing is sent while no client is bound.
     */
    public boolean bound            = false;
    /**
     * Stops onStartCommand from starting a second ticker and a second sensor registration while
     * tracking is active.
     */
    public boolean running          = false;

    public Service_() { }

    // ─── Sensor and timer ─────────────────────────────────────────────────────

    /** Gets the accelerometer and registers the listener if one exists. */
    private void initSensor()
    {
        try
        {
            sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
            // Without an accelerometer, sensorRegistered stays false, so registerSensor and
            // unregisterSensor do nothing and no steps are counted. The ticker is still started.
            if (sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0)
            {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // The flag must be set before registerSensor, which acts only when it is true.
                sensorRegistered = true;
                registerSensor();
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Threshold (in g) on the acceleration magnitude for step detection.
     *
     *   Derived from the User Preference "sensitivity".
     *   Higher sensitivity = lower threshold = more sensitive detection.
     */
    private float accelThreshold = 1.5f; // Set by computeThreshold() from sensitivity pref

    /** Derives the acceleration threshold from the sensitivity setting. */
    private void computeThreshold()
    {
        try
        {
            // accelThreshold: sensitivity 0 -> 3.0 g, sensitivity 100 -> 1.0 g
            // default SENSITIVITY of 75 -> 1.5 g
            float percentage = (Float.parseFloat(stateStore.sensitivity) / 100f) * 200f;
            accelThreshold = (200f - percentage) / 100f + 1f;
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Stride length taken from the length setting divided by 100. */
    private void computeStrideLength()
    {
        try
        {
            // With the default length "74" the stride is 0.74, which countStep adds to both
            // distance counters on every step. A parse failure keeps the old value, which starts
            // at 70.0.
            strideLength = Float.parseFloat(stateStore.length) / 100.0f;
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Starts a one-second ticker that counts duration, detects idling and adds calories. */
    private void startTicker()
    {
        try
        {
            // On the main looper, ticks run one after another on the main thread.
            handler = new Handler(Looper.getMainLooper());

            ticker = new Runnable()
            {
                public void run()
                {
                    // Rescheduling first keeps the one-second cadence independent of the work
                    // below.
                    handler.postDelayed(this, HEARTBEAT_MS);

                    // Duration grows only while the user is not stationary, so durationCount
                    // measures active seconds.
                    if (!stationary) { stateStore.durationCount++; stateStore.durationTotal++; }
                    // Means no new steps arrived since the last tick. idleCount is reset by
                    // countStep rather than here, so it counts ticks since the last step.
                    if ((lastSteps - stateStore.stepsCount) == 0)
                    {
                        idleCount++;
                        if (idleCount >= IDLE_LIMIT) { stationary = true; idleCount = 0; }
                    }
                    lastSteps = stateStore.stepsCount;

                    tickCount++;
                    // Fires on every third tick. Example: 6 steps with stride 0.74 and weight "80"
                    // give 6 × 0.74 / 3 × 80 / 400 = 0.296, which is added to both calorie
                    // counters.
                    if (tickCount > 2)
                    {
                        float caloriesEstimate = (stepsSinceTick * strideLength) / 3.0f
                                * (Float.parseFloat(stateStore.weight) / 400.0f);
                        stateStore.caloriesCount += caloriesEstimate;
                        stateStore.caloriesTotal  += caloriesEstimate;
                        tickCount      = 0;
                        stepsSinceTick = 0;
                    }
                    periodicUpdate();
                }
            };
            // Calling run directly performs the first tick now and schedules all the following
            // ones.
            ticker.run();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    // ─── Step detection ───────────────────────────────────────────────────────

    private void detectStep()
    {
        try
        {
            long now = System.currentTimeMillis();
            // Every sample above the threshold reaches this method, so one physical peak produces
            // several calls. Only calls at least MIN_STEP_INTERVAL_MS after the last accepted peak
            // go further; the others leave lastStepTime unchanged.
            if (lastStepTime <= 0 || (now - lastStepTime) >= MIN_STEP_INTERVAL_MS)
            {
                // Trace: a peak at t counts, one at t+100 is dropped and one at t+600 counts. One
                // at t+3000 comes 2400 ms later, so it counts nothing but becomes the new
                // reference, and one at t+3500 counts. A gap of exactly 250 ms passes the outer
                // test but returns here without counting.
                if (lastStepTime <= 0 || (now - lastStepTime) <= MAX_STEP_INTERVAL_MS)
                { if ((now - lastStepTime) <= MIN_STEP_INTERVAL_MS) { return; } else { countStep(); } }
                lastStepTime = now;
            }
            // else swallows the update until the minimum has occurred
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    private void countStep()
    {
        try
        {
            // A step ends any stationary period, so duration grows again from the next tick.
            stationary = false;
            idleCount = 0;
            stateStore.stepsCount++;
            stateStore.stepsTotal++;
            ++stepsSinceTick;
            stateStore.distanceCount += strideLength;
            stateStore.distanceTotal += strideLength;
            // Each counted step sends a full state broadcast when a client is bound.
            broadcastState();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    // ─── Periodic updates ─────────────────────────────────────────────────────

    private void periodicUpdate()
    {
        try
        {
            // Sent on every tick while bound, so clients can show the running duration between
            // steps.
            broadcastDuration();

            // durationCount advances only while moving, so this normally fires once per 60 active
            // seconds. While stationary the count stays fixed; if it rests on a multiple of 60,
            // including 0 right after a reset, this block runs on every tick.
            if ((stateStore.durationCount % UPDATE_CYCLE) == 0)
            {
                // Prefs are saved first. The rollover check may then write records and reset
                // counters, and the notification shows the result.
                stateStore.savePrefs();
                checkDayRollover();
                updateNotification();
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    private void unregisterSensor()
    {
        if (sensorRegistered)
        {
            try
            {
                sensorManager.unregisterListener(this);
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    // ─── Daily reset ─────────────────────────────────────────────────────────

    private void resetAndNotify()
    {
        try
        {
            // Only the current counters are cleared. The caller, checkDayRollover, has already
            // zeroed the totals after writing the hourly record.
            resetCounters();
            if (bound)
            {
                Intent intent = new Intent();
                intent.setAction(BROADCAST_RST);
                sendBroadcast(intent);
                // Tells bound clients that the daily reset is complete
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    private void registerSensor()
    {
        if (sensorRegistered)
        {
            try
            {
                // SENSOR_DELAY_FASTEST delivers samples as fast as the hardware allows. The timing
                // filter in detectStep merges the samples that belong to one peak.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
            catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    // ─── Broadcasts ───────────────────────────────────────────────────────────

    /** Broadcasts current service state to any bound Activity. */
    public void broadcastState()
    {
        try
        {
            // S, D, C and T carry the current counters; ST, DT, CT and DST carry the totals since
            // the last hourly record.
            if (bound)
            {
                Intent intent = new Intent();
                intent.setAction(BROADCAST);
                intent.putExtra("S", stateStore.stepsCount);
                intent.putExtra("D", stateStore.distanceCount);
                intent.putExtra("C", stateStore.caloriesCount);
                intent.putExtra("T", stateStore.durationCount);
                intent.putExtra("ST", stateStore.stepsTotal);
                intent.putExtra("DT", stateStore.durationTotal);
                intent.putExtra("CT", stateStore.caloriesTotal);
                intent.putExtra("DST", stateStore.distanceTotal);
                sendBroadcast(intent);
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Broadcasts continuous updates of step duration. */
    public void broadcastDuration()
    {
        try
        {
            if (bound)
            {
                Intent intent = new Intent();
                intent.setAction(BROADCAST_2);
                intent.putExtra("T", stateStore.durationCount);
                intent.putExtra("DT", stateStore.durationTotal);
                sendBroadcast(intent);
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    // ─── Persistence and notifications ────────────────────────────────────────

    /** Updates the notification. */
    public void updateNotification()
    {
        // Needs notifier, which onStartCommand creates when tracking starts.
        notifier.updateNotification();
    }

    // ─── Public API ──────────────────────────────────────────────────────────

    /** Saves state, unregisters the sensor, stops the ticker and releases the wake lock. */
    public void stopTracking()
    {
        try
        {
            // Counters are saved before the ticker stops, so the latest values persist.
            stateStore.savePrefs();
            unregisterSensor();
            // Removing the pending callback ends the ticker chain, because each tick schedules the
            // next one.
            if (handler != null) handler.removeCallbacks(ticker);
            wakeLock.release();
            // Clearing running lets a later onStartCommand start tracking again.
            running = false;
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Resets all counters and saves. Broadcasts updated state. */
    public void resetCounters()
    {
        try
        {
            // The totals are left alone, so the next hourly record still includes these steps.
            stateStore.stepsCount    = 0;
            stateStore.caloriesCount = 0;
            stateStore.durationCount    = 0;
            stateStore.distanceCount   = 0;
            // Cleared so that duration counting resumes at once.
            stationary  = false;
            idleCount   = 0;
            stateStore.savePrefs();
            broadcastState();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    public void saveSettings(String weight, String height,
                             String length, String sensitivity, String restart)
    {
        try
        {
            // Settings are stored as strings and parsed by computeThreshold, computeStrideLength
            // and the ticker's calorie formula. The recomputation below must come after these
            // assignments to pick up the new values.
            stateStore.weight       = weight;
            stateStore.height       = height;
            stateStore.length       = length;
            stateStore.sensitivity = sensitivity;
            stateStore.dailyRestart     = restart;
            stateStore.savePrefs();
            computeThreshold();
            computeStrideLength();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Stops the service. */
    public void stopService()
    {
        try { stopSelf(); }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Sets the current counters, and the totals too when freshStart is set. */
    public void restoreState(int steps, int duration, float calories,
                             float distance, boolean freshStart)
    {
        try
        {
            stateStore.stepsCount    = steps;
            stateStore.durationCount    = duration;
            stateStore.caloriesCount = calories;
            stateStore.distanceCount   = distance;
            // Without freshStart only the current counters change, so the totals pending for the
            // next hourly record are kept.
            if (freshStart)
            {
                stateStore.stepsTotal    = steps;
                stateStore.durationTotal    = duration;
                stateStore.caloriesTotal = calories;
                stateStore.distanceTotal   = distance;
            }
            stationary = false;
            idleCount  = 0;
            stateStore.savePrefs();
            broadcastState();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Copies values from AppState into the state store and saves them. */
    public void loadState()
    {
        try
        {
            AppState old = new AppState(this);
            stateStore.stepsCount    = old.stepsCount;
            stateStore.durationCount    = old.durationCount;
            stateStore.caloriesCount = old.caloriesCount;
            stateStore.distanceCount   = old.distanceCount;
            stateStore.stepsTotal    = old.stepsTotal;
            stateStore.durationTotal    = old.durationTotal;
            stateStore.caloriesTotal = old.caloriesTotal;
            stateStore.distanceTotal   = old.distanceTotal;
            stateStore.weight       = old.weight;
            stateStore.height       = old.height;
            stateStore.sensitivity  = old.sensitivity;
            stateStore.startDate    = old.startDate;
            // Clearing firstStart and saving it means onCreate copies from AppState only once
            // across launches.
            stateStore.firstStart   = false;
            stateStore.savePrefs();
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    // ─── SensorEventListener ─────────────────────────────────────────────────

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { } // No-op

    /** Marks the service as bound, broadcasts Counter state and checks the hourly record. Returns LocalBinder. */
    @Override
    public IBinder onBind(Intent intent)
    {
        bound = true;
        // Binding also runs the rollover check, so any record due since the last check is written
        // when a client binds.
        try { broadcastState(); checkDayRollover(); } catch (Exception ex) { ex.printStackTrace(); }
        return new LocalBinder();
    }

    /** Creates the state store, walk state, wake lock holder and database. */
    @Override
    public void onCreate()
    {
        stateStore = new StateStore(this);
        walkState = new WalkState(this);
        wakeLock   = new WakeLockHolder(this, LOCK_TAG);
        database = new PedometerDatabase(this);
        // The StateStore constructor reads firstStart from prefs, so loadState keeps running at
        // each creation until firstStart has been saved as false.
        if (stateStore != null && stateStore.firstStart)
        {
            loadState();
        }
    }

    /** Stops tracking unless the task was removed. */
    @Override
    public void onDestroy()
    {
        // After onTaskRemoved, tracking is already stopped, so taskRemoved skips a second stop.
        try { if (!taskRemoved) stopTracking(); } catch (Exception ex) { ex.printStackTrace(); }
        super.onDestroy();
    }

    /** Broadcasts updated Counter state and checks the hourly record. */
    @Override
    public void onRebind(Intent intent)
    {
        bound = true;
        try { broadcastState(); checkDayRollover(); } catch (Exception ex) { ex.printStackTrace(); }
        super.onRebind(intent);
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        try
        {
            // Each value is divided by standard gravity, so the magnitude is in g and a device at
            // rest reads about 1 g.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && event.values.length >= 3)
            {
                float gx = event.values[0] / SensorManager.GRAVITY_EARTH;
                float gy = event.values[1] / SensorManager.GRAVITY_EARTH;
                float gz = event.values[2] / SensorManager.GRAVITY_EARTH;
                // Example with the default threshold of 1.5: a sample of 0, 9.81, 9.81 m/s² gives
                // about 1.41 g and is ignored. A sample of 0, 9.81, 12 gives about 1.58 g and
                // reaches detectStep.
                if ((float) Math.sqrt(gx * gx + gy * gy + gz * gz) > accelThreshold)
                {
                    detectStep();
                }
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    /** Initialises timer, notifications, sensor. Marks as running. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        taskRemoved = false;

        try
        {
            // Tracking starts only when walkState.status is 2 and it is not already running;
            // START_STICKY is returned either way.
            if (walkState.status == 2 && !running)
            {

                // The notifier, threshold and stride must exist before the sensor and ticker
                // start, because the first tick may already call updateNotification.
                notifier = new ForegroundNotifier(this);
                computeThreshold();
                computeStrideLength();
                initSensor();
                startTicker();
                wakeLock.acquire();
                running = true;
                updateNotification();
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
        // Returned on every path, including when tracking was not started.
        return START_STICKY;
    }

    /** Stops live updates and releases sensor. Schedules a one-off alarm to restart the service. */
    @Override
    public void onTaskRemoved(Intent intent)
    {
        try
        {
            // Set before stopTracking so that the coming onDestroy skips its own stop.
            taskRemoved = true;
            stopTracking();

            // The restart intent reaches onStartCommand, which resumes tracking only if
            // walkState.status is 2.
            Intent restart = new Intent(this, Service_.class);
            restart.setAction(TASK_INTENT);

            PendingIntent pendingReboot;
            // Both branches use request code REBOOT_ID and differ only in their flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                pendingReboot = PendingIntent.getService(this, REBOOT_ID, restart, PendingIntent.FLAG_IMMUTABLE);
            else pendingReboot = PendingIntent.getService(this, REBOOT_ID, restart,
                    PendingIntent.FLAG_ONE_SHOT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            long restartTime = System.currentTimeMillis() + ALARM_DELAY;

            // Uses wake-up alarms, exact ones on API 19 and later; from API 23 the alarm also
            // fires in idle mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                alarmManager.set(AlarmManager.RTC_WAKEUP, restartTime, pendingReboot);
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, restartTime, pendingReboot);
            }
            else
            {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, restartTime, pendingReboot);
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
        super.onTaskRemoved(intent);
    }

    /** Returns true so rebind is called if a client activity binds again. */
    @Override
    public boolean onUnbind(Intent intent)
    {
        // Stops all broadcasts until the next bind or rebind.
        bound = false;
        return true;
    }

    public void checkDayRollover()
    {
        try
        {
            // Without the store or the database there is nothing to compare or write.
            if (stateStore == null || database == null) return;

            long today = System.currentTimeMillis();

            // sdf tells hours apart, sdf2 tells days apart, sdf3 builds the key for an hourly row
            // and sdf4 builds the day prefix for the midnight marker.
            SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH", Locale.ENGLISH);
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            String dateLate = sdf.format(stateStore.startDate);
            String dateNow  = sdf.format(today);

            // Hourly save into database
            if (stateStore.startDate > 0 && !dateLate.equals(dateNow))
            {
                // Reached once the clock is in a different hour from startDate. The row is keyed
                // to startDate's minute and holds the totals gathered since then. Because ignore
                // is true, a period with no active duration writes nothing yet still counts as
                // saved.
                String sdf3start = sdf3.format(stateStore.startDate);
                int stepsValue = stateStore.stepsTotal;
                int durationValue = stateStore.durationTotal;
                float caloriesValue = stateStore.caloriesTotal;
                float distanceValue = stateStore.distanceTotal;

                if (database.saveRecord(sdf3start, stepsValue, durationValue, caloriesValue, distanceValue, true))
                {
                    // Totals are cleared only after a successful save. On failure, the totals and
                    // startDate stay as they are, so the next check retries with larger totals.
                    stateStore.stepsTotal    = 0;
                    stateStore.caloriesTotal = 0;
                    stateStore.durationTotal    = 0;
                    stateStore.distanceTotal   = 0;

                    String dayStart = sdf2.format(stateStore.startDate);
                    String dayNow   = sdf2.format(today);

                    // New day: add a record for it, then reset and notify unless the daily restart is off.
                    if (!dayStart.equals(dayNow))
                    {
                        // Marker row for the new day, with 0 steps and duration 1. Since ignore is
                        // false, it is written without the duration check.
                        String sdf4now = sdf4.format(today) + " 00:00";
                        // A dailyRestart of "-1" keeps the current counters across days. Any other
                        // value resets them once the marker is written.
                        if (database.saveRecord(sdf4now, 0, 1, 0, 0, false) && !stateStore.dailyRestart.equals("-1"))
                        {
                            resetAndNotify();
                        }
                    }
                    // Moving startDate to now starts the next hour's window, whether or not the
                    // day changed.
                    stateStore.startDate = today;
                    stateStore.savePrefs();
                    broadcastState();
                }
            }

            // Covers the first run, which the hourly branch above skips because startDate is 0. If
            // the marker save fails, startDate stays 0 and the next check retries.
            if (stateStore.startDate == 0)
            {
                // First time record. Set date & time.
                String sdf4now = sdf4.format(today) + " 00:00";
                if (database.saveRecord(sdf4now, 0, 1, 0, 0, false))
                {
                    stateStore.startDate = today;
                    stateStore.savePrefs();
                }
            }
        }
        catch (Exception ex) { ex.printStackTrace(); }
    }
    public class LocalBinder extends Binder
    {
        /**
         * Lets a client in the same process that binds get this service instance.
         */
        Service_ getService() { return Service_.this; }
    }
}
