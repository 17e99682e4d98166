/*
 * Builds MainActivity the way a launcher would and stands in for the system around it, so tests
 * can send page messages, move the clock and shake the phone. The constructor resolves the
 * launcher activity, runs it through setup(), and picks up the WebView shadow and the "jscall"
 * bridge. Every send(), wait() and accelerate() ends in idle(), which drains the main looper and
 * hands queued startService intents to the bound Service_. idle() also mirrors that service in
 * ActivityManager's running list. A test that needs a fixed date must call clock() before
 * constructing, since the constructor only moves a clock still near its starting point.
 */
package com.weltevo.stepcounter365.app2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.core.JsBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays the parts around MainActivity that Robolectric leaves out: the launcher, the system that
 * starts Service_ (Robolectric binds it for real with robolectric.bindRealServices), an
 * accelerometer, and the page's script, whose messages go through the jscall bridge.
 */
public class AppHost {
    /**
     * The one application object shared by the activity, the service and the static helpers'
     * callers.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final ActivityController<? extends Activity> controller;
    public final MainActivity activity;
    public final PageShadow page;
    public final JsBridge bridge;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * Numbers each onStartCommand the way the system numbers starts: the first start gets 1.
     */
    private int startId = 0;

    public AppHost() {
        // Robolectric's wall clock starts in 1970, and the app reads it (instrumentedPackages):
        // start it at today unless the test has set it.
        if (System.currentTimeMillis() < 946684800000L) {
            SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        }
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first launcher activity of this package; get(0) throws if the manifest declares
        // none.
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        try {
            // Built with the launch intent, so the activity's getIntent() carries ACTION_MAIN and
            // the launcher category. setup() takes the activity through create, start and resume.
            controller = Robolectric.buildActivity(Class.forName(entry.activityInfo.name)
                    .asSubclass(Activity.class), launch).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        activity = (MainActivity) controller.get();
        // Assigning to PageShadow requires the WebView's shadow to be this class.
        page = Shadow.extract(activity.webView);
        // The object the activity registered under "jscall", the name the page's script calls.
        bridge = (JsBridge) page.getJavascriptInterface("jscall");
    }

    /** The page's a385 (jscall.call), then what the system does in reply. */
    public AppHost send(String message) {
        bridge.call(message, 0);
        idle();
        return this;
    }

    /** Runs what is due on the main looper, then starts or forgets Service_ as the system would. */
    public void idle() {
        // The first pass runs whatever the message posted, which may include startService calls.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        // Robolectric only records startService, so this loop plays the system and calls
        // onStartCommand on the instance the activity is bound to. With nothing bound, each intent
        // is still taken off the queue and dropped.
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            Service_ service = service();
            if (service != null) {
                service.onStartCommand(start, 0, ++startId);
                running(service);
            }
        }
        Service_ service = service();
        // After stopSelf the shadow stays flagged, so the service is removed from the list
        // ActivityManager reports.
        if (service != null && shadowOf(service).isStoppedBySelf()) {
            running(null);
        }
        // The second pass runs anything posted by onStartCommand or by an unbind.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's list of running services: this one, or none. */
    private void running(Service_ service) {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        if (service != null) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            // The same component name the system would report for the running service.
            info.service = new ComponentName(service, Service_.class);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /** Lets the clock run, with the looper's delayed tasks (the service's one-second ticker). */
    public void wait(Duration duration) {
        // idleFor advances the clock and runs the delayed tasks that fall due within the duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        idle();
    }

    /** One accelerometer reading whose magnitude is g times gravity. */
    public void accelerate(float g) {
        // All on the z axis, so the magnitude is exactly g times GRAVITY_EARTH; g = 2 gives about
        // 19.6 m/s².
        float[] values = {0f, 0f, g * SensorManager.GRAVITY_EARTH};
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
        idle();
    }

    /** One walking step: a 2 g peak, then half a second. */
    public void step() {
        // 500 ms keeps consecutive steps inside the 250 to 2000 ms gap that ServiceRulesTest shows
        // the service accepts.
        accelerate(2f);
        wait(Duration.ofMillis(500));
    }

    /** Sets the wall clock to a local "yyyy-MM-dd HH:mm". */
    public static long clock(String local) {
        try {
            // Parsed in the default time zone, so "2026-03-10 10:20" is local time. It returns the
            // millis it set, so tests can derive nearby times from it.
            long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(local).getTime();
            SystemClock.setCurrentTimeMillis(millis);
            return millis;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The rows of db_pedometer as "date_ steps_ duration_", oldest first. */
    public static List<String> rows(Context context) {
        List<String> rows = new ArrayList<>();
        // Opened read-only and closed together with the cursor by try-with-resources; this throws
        // if the database file does not exist yet.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("db_pedometer").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT date_, steps_, duration_ FROM tb_pedometer ORDER BY date_", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
        }
        return rows;
    }

    /** The arguments of a javascript:fn(...) call, split at commas. */
    public static String[] args(String url) {
        // Takes everything between the first '(' and the last ')', so
        // "javascript:js_score(602,29.6)" gives ["602", "29.6"]. String arguments keep their
        // quotes, and a comma inside one splits it too.
        return url.substring(url.indexOf('(') + 1, url.lastIndexOf(')')).split(",");
    }

    public Service_ service() {
        return activity.tracker.service;
    }

    public boolean bound() {
        return activity.tracker.bound;
    }

    /** Every javascript: call to the page function fn, oldest first. */
    public List<String> calls(String fn) {
        List<String> found = new ArrayList<>();
        for (String url : page.urls) {
            // Matching on "fn(" keeps js_display from also matching js_display2.
            if (url.startsWith("javascript:" + fn + "(")) found.add(url);
        }
        return found;
    }

    public String last(String fn) {
        List<String> found = calls(fn);
        // Null when the page never received fn, which tests use to assert that a call did not
        // happen.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
