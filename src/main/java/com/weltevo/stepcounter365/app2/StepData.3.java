package com.weltevo.stepcounter365.app2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.core.StateStore;
import com.weltevo.stepcounter365.core.StepUtils;
import com.weltevo.stepcounter365.core.WalkState;
import java.util.ArrayList;

// Connects the web page with the step service and the stored session data.
public class StepData {

    // web page init flag
    private boolean pageReady = false;

    // step counting variables
    Service_ service; boolean bound = false;
    public int steps = 0;

    // displayed session values
    public int distanceUnit = 0; public float calories = 0; public float calories2 = 0; public int height = 0; public int duration=0; public float autoStepLength = 0; public float distanceTotal=0;

    public String statusText = "";

    private final MainActivity activity; // reference to MainActivity to handle webview
    private final HistoryController callback; // reference to HistoryController for history navigation

    // session state
    public WalkState dataStore;

    public void resetStepData()
    {
        // reset session
        try {
            // A value of 2 means a session is running (see startNewSession); 1 means stopped. A
            // running session keeps its counters in the service; otherwise they live in stored
            // preferences.
            if (dataStore.walkCount == 2) { // call service resetter
                // If the service is not yet connected, the reset is skipped without any notice.
                if (bound && service != null)
                {
                    service.resetCounters();
                }
            }
            else // reset stored preferences
            {
                // reset preferences
                StateStore sp = new StateStore(activity);
                // Only the session counts are zeroed here; the stored totals stay as they are.
                sp.stepsCount = 0;
                sp.caloriesCount = 0;
                sp.durationCount = 0;
                sp.distanceCount = 0;
                sp.savePrefs();
            }
        } catch (Exception i) {
            // Every method here catches and prints exceptions, so a failure leaves the state
            // partly applied and the caller is not told.
            i.printStackTrace();
        }
    }
    public void refreshDisplay() {
        try {
            // refresh numbers in view
            pushDisplayToWeb();
            // The display is pushed from the current fields before the service checks for a new
            // day.
            if (dataStore.walkCount == 2 && bound && service != null)
                service.checkDayRollover();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void notifyPager(String dateString) {
        callback.saveEntry(dateString);
    }
    public void syncStepData() {
        // save session setting
        try {
            // Page settings are saved first, on both paths.
            activity.state.saveState();
            if (dataStore.walkCount == 2) { // call service saver
                if (bound && service != null)
                {
                    service.saveSettings(activity.state.weight, activity.state.height, activity.state.legLength, activity.state.sensitivity, activity.state.dailyRestart); // send new weight & height
                }
            }
            else { // save session preferences
                // save preferences
                StateStore sp = new StateStore(activity);
                sp.weight = activity.state.weight;
                sp.height = activity.state.height;
                sp.length = activity.state.legLength;
                sp.sensitivity = activity.state.sensitivity;
                sp.dailyRestart = activity.state.dailyRestart;
                sp.savePrefs();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void startStepService() {
        // bind step sensor service (for new sessions)
        try {
            Intent intent = new Intent(activity.getApplicationContext(), Service_.class); // start step sensor service
            // The service is started only once; BIND_AUTO_CREATE alone would tie its life to this
            // binding.
            if (!isServiceRunning())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    activity.startForegroundService(intent); // foreground start is required since API 26
                else activity.startService(intent);
            // Binding happens whether or not the service was already running, so an open page
            // always reconnects. Calls that check bound and service are skipped until the
            // connection is made.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); // bind service (to send/get data)
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void stopStepService() {
        // stop service
        try {
            // The stopped state is saved before the service is stopped, so it persists even if
            // stopping throws.
            dataStore.walkCount = 1; // mark session as stopped
            dataStore.saveState(); // save state
            if (isServiceRunning()) {
                if (bound && service != null)
                    service.stopService();
                unbindStepService();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void updateSessionData(int steps2, int duration2, float calories2, float distanceTotal2, boolean updateMainData) {
        // update session numbers, in the service or in stored preferences
        try {
            if (dataStore.walkCount == 2)
            { // pass numbers to the service
                if (bound && service != null) {
                    if (updateMainData) {
                        height = steps2;
                        duration = duration2;
                        autoStepLength = calories2;
                        distanceTotal = distanceTotal2;
                    }
                    service.restoreState(steps2, duration2, calories2, distanceTotal2, updateMainData);

                }
            } else { // update accumulated numbers for stored preferences and optionally total numbers
                // When no session is running, the counts are always written, the totals only when
                // updateMainData is set, and then the display is refreshed. The service path does
                // not refresh the display here.
                StateStore sp = new StateStore(activity);
                sp.stepsCount = steps2;
                sp.durationCount = duration2;
                sp.caloriesCount= calories2;
                sp.distanceCount = distanceTotal2;
                if (updateMainData) {
                    sp.stepsTotal = steps2;
                    sp.durationTotal = duration2;
                    sp.caloriesTotal = calories2;
                    sp.distanceTotal = distanceTotal2;
                    height = steps2;
                    duration = duration2;
                    autoStepLength = calories2;
                    distanceTotal = distanceTotal2;
                }
                sp.savePrefs();
                // show new numbers
                pushDisplayToWeb();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    private final String toastText;
    private final Handler handler;
    public void scheduleToast() {
        // No toast is shown on the first run.
        if (activity.state.firstRun) return; // do not show msg
        // info message - 1 sec later
        try {
            final Runnable toastRunnable = new Runnable() {
                @Override
                public void run() {
                    if (pageReady) {
                        Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
                    } else {
                        // Retry after a short delay
                        handler.postDelayed(this, 1000); // Retry after 1 second
                    }
                }
            };

            // Start the first attempt
            handler.postDelayed(toastRunnable, 1000);
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    // unbind from the step service if bound
    public void unbindStepService() {
        try {
            if (bound) {
                activity.unbindService(serviceConnection);
                bound = false;
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void pushDisplayToWeb()
    {
        if (!pageReady) return;
        try {
            // Arguments are passed by position, so their order must match the page's js_display
            // parameters. Floats are stringified by Java, for example 12.5f becomes "12.5" and
            // 1.0E7f becomes "1.0E7", and both are valid JavaScript number literals.
            activity.webView.loadUrl("javascript:js_display(" + steps + "," + calories + "," + distanceUnit + "," + calories2 + "," + height + "," + autoStepLength + ")"); // show numbers on page
        } catch (Exception i) {
            i.printStackTrace();}
    }
    public void pushGoalToWeb()
    {
        if (!pageReady) return;
        try {
            activity.webView.loadUrl("javascript:js_display2(" + distanceUnit + ")"); // show number on page
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void resetDisplayState() {
        resetStepData();
    }

    /**
     * js_init receives the session state and the name lists before any numbers are pushed.
     */
    public void initWebPage() {
        // initialize page with session state and name lists
        activity.webView.loadUrl("javascript:js_init(" + dataStore.walkCount + "," + StepUtils.shortWeekdayNames() + "," + StepUtils.shortMonthNames() + ")");
        // Set only after js_init has been sent. Until then, pushDisplayToWeb and pushGoalToWeb
        // return without doing anything, and the toast keeps waiting.
        pageReady = true; // for toast timer
        try {activity.promptRate();
            // show stored numbers on page load for stored session
            if (dataStore.walkCount != 2) {
                StateStore sp = new StateStore(activity);
                steps = sp.stepsCount;
                calories2 = sp.distanceCount;
                calories = sp.caloriesCount;
                distanceUnit = sp.durationCount;
            }
            pushDisplayToWeb();

        } catch (Exception i) {
            i.printStackTrace();}
    }

    // check if service is running:
    public boolean isServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // On API 26 and later this still lists the app's own services, which is all this check
            // needs.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
                if (Service_.class.getName().equals(service.service.getClassName())) return true;
        } catch (Exception i) {
            i.printStackTrace();}
        return false;
    }
    public void refreshMonthView() {
        activity.actions.update();
    }
    public void stopSession() {
        // end current session
        stopStepService();
    }

    public void startNewSession() {
        // re-create session state
        try{
            WalkState state = new WalkState(activity);
            // A fresh WalkState replaces the old one before it is marked running and saved.
            dataStore = state;
            state.walkCount = 2; // mark session as running
            state.saveState(); // save state
            // start and bind step service
            startStepService();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    public void showMonthPicker()
    {
        callback.showAddDialog();
    }
    public void showStepsView()
    {
        callback.reloadHistory();
    }
    public void showDistanceView() {
        callback.loadCalendar();
    }
    public void showCaloriesView()
    {
        callback.prevCalendarMonth();
    }
    public void showSummaryView()
    {
        callback.nextCalendarMonth();
    }
    public void selectMonth(String yearMonth)
    {
        // select the calendar page of the given month/year
        try {
            // This keeps the first seven characters. A shorter string throws, the exception is
            // caught, and the calendar page stays as it is.
            String day = yearMonth.substring(0, 7);
            ArrayList<String> dates2 = activity.trackerController.listPeriods("month");
            // When the sizes differ, the keys are reloaded so that the loop bound matches dates2.
            if (dates2.size() != callback.calendarKeys.size())
                callback.calendarKeys = activity.trackerController.listPeriods("month"); // if an entry was removed, recreate array for check
            int index = -1;
            for (int i = 0; i < callback.calendarKeys.size(); i++) {
                String md1 = dates2.get(i);
                if (md1.equals(day)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) { // if a match is found, we go to it
                callback.setCalendarIndex(index); // update calendar for selected month and year
            } else {// reload same page if none is found
                // With no match, the current page is reloaded.
                callback.setCalendarIndex(callback.calendarIndex);
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void hideMonthPicker()
    {
        callback.prevDay();
    }
    public void showHistory()
    {
        callback.nextDay();
    }
    public void scheduleHistoryRefresh()
    {
        callback.loadTable();
    }
    public void showWeekView() {
        callback.prevTablePage();
    }
    public void showYearView() {
        callback.nextTablePage();
    }

    public void refreshHistory() {
        callback.updateScore();
    }

}
