/*
 * Runs full sessions through AppHost: play and pause of the foreground step service, and steps
 * from simulated accelerometer peaks reaching the page. It also covers hourly rows, the daily
 * restart, restarting counts, settings, the activity lifecycle and the first service start. Counts
 * live in two places: the running service's StateStore, and the stored StateStore and AppState
 * read back with new instances. Which of the two a message changes depends on whether the service
 * is running.
 */
package com.weltevo.stepcounter365.app2;

import static com.weltevo.stepcounter365.app2.AppHost.args;
import static com.weltevo.stepcounter365.app2.AppHost.clock;
import static com.weltevo.stepcounter365.app2.AppHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.weltevo.stepcounter365.R;
import com.weltevo.stepcounter365.core.AppState;
import com.weltevo.stepcounter365.core.StateStore;
import com.weltevo.stepcounter365.core.WalkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static AppHost playing() {
        // "i" then "pl", as the page sends them on load, start and bind the service.
        AppHost host = new AppHost();
        host.send("i").send("pl");
        return host;
    }

    @Test
    public void playStartsForegroundServicePauseStopsItAndDrcExits() {
        AppHost host = playing();
        Service_ service = host.service();
        // WalkState.status is 2 while playing and 1 after a pause; the service runs in the
        // foreground under the app's notification id.
        assertEquals(2, new WalkState(host.app).status);
        assertTrue(host.bound());
        assertTrue(service.running);
        assertEquals(81188136, shadowOf(service).getLastForegroundNotificationId());

        // Pause unbinds and the service stops itself; idle() then drops it from the running list.
        host.send("ps");
        assertEquals(1, new WalkState(host.app).status);
        assertFalse(host.bound());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(service.running);

        // Play followed by "drc" leaves the status paused and finishes the activity.
        host.send("pl").send("drc");
        assertEquals(1, new WalkState(host.app).status);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void accelerometerPeaksBecomeStepsShownOnThePage() {
        AppHost host = playing();
        host.step();
        host.step();
        host.step();
        String[] shown = args(host.last("js_display"));
        // Field 0 is the step count and field 3 the distance: 3 steps × 0.74 = 2.22.
        assertEquals("3", shown[0]);
        assertEquals(3 * 0.74f, Float.parseFloat(shown[3]), 0.001f);
        // the ticker adds calories every third second and duration every second
        host.wait(Duration.ofSeconds(2));
        assertTrue(host.service().stateStore.caloriesCount > 0);
        // Field 0 of js_display2 is the service's durationCount.
        assertEquals(host.service().stateStore.durationCount + "", args(host.last("js_display2"))[0]);
    }

    @Test
    public void hourlyRowsAndDailyRestart() {
        clock("2026-03-10 10:20");
        AppHost host = playing();
        host.step();
        host.step();
        // Only the first record exists; the 2 steps are still live in hour 10.
        assertEquals(Arrays.asList("2026-03-10 00:00 0 1"), rows(host.app));

        clock("2026-03-10 11:05");
        // At 11:05 "rf" lets the service close hour 10: a row from 10:20 with 2 steps, stepsTotal
        // back to 0, and the day count kept.
        host.send("rf");
        assertTrue(rows(host.app).get(1), rows(host.app).get(1).startsWith("2026-03-10 10:20 2 "));
        assertEquals(0, host.service().stateStore.stepsTotal);
        assertEquals(2, host.service().stateStore.stepsCount);

        clock("2026-03-11 00:10");
        // Past midnight "rf" writes the new day's first record and the page shows 0; the restart
        // toast appears after one more second.
        host.send("rf");
        assertTrue(rows(host.app).contains("2026-03-11 00:00 0 1"));
        assertEquals("0", args(host.last("js_display"))[0]);
        host.wait(Duration.ofSeconds(1));
        assertEquals(host.activity.getString(R.string.pedometer_daily_restart), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartZeroesTheServiceOrTheStoredCounts() {
        AppHost host = playing();
        host.step();
        // While playing, "rs" zeroes the service's count and refreshes the display.
        host.send("rs");
        assertEquals(0, host.service().stateStore.stepsCount);
        assertEquals("0", args(host.last("js_display"))[0]);

        host.send("pl");
        host.step();
        // While paused, the count is held in the stored StateStore, which "rs" then zeroes.
        host.send("ps");
        assertEquals(1, new StateStore(host.app).stepsCount);
        host.send("rs");
        assertEquals(0, new StateStore(host.app).stepsCount);
    }

    @Test
    public void settingsAreSavedAndHandedToTheService() {
        AppHost host = playing();
        // The values take effect once "stcs" saves them: the weight goes to AppState and the daily
        // restart to the running service.
        host.bridge.call3("sw", "90");
        host.bridge.call3("ssl", "100");
        host.bridge.call3("ss", "100");
        host.bridge.call3("sdr", "-1");
        host.send("stcs");
        assertEquals("90", new AppState(host.app).weight);
        assertEquals("-1", host.service().stateStore.dailyRestart);
        // sensitivity 100 takes the threshold down to 1 g; the stride is 100 cm
        host.accelerate(1.2f);
        assertEquals(1, host.service().stateStore.stepsCount);
        // One step with a 100 cm stride shows a distance of 1.0.
        assertEquals(1.0f, Float.parseFloat(args(host.last("js_display"))[3]), 0.001f);

        host.bridge.call3("sh", "170");
        // "stc" stores the height, and "rf" then sends new calls to the page.
        host.send("stc");
        assertEquals("170", new AppState(host.app).height);
        int shown = host.page.urls.size();
        host.send("rf");
        assertTrue(host.page.urls.size() > shown);

        // While paused, "stcs" writes the weight straight into the stored StateStore, since no
        // service is running.
        host.send("ps");
        host.bridge.call3("sw", "70");
        host.send("stcs");
        assertEquals("70", new StateStore(host.app).weight);
    }

    @Test
    public void lifecycleSavesClosesRefreshesAndUnbinds() {
        long now = clock("2026-03-10 10:20");
        AppHost host = playing();
        int rateCount = host.activity.state.rateCount;
        // Pausing adds one to rateCount in the stored AppState and closes the activity's database.
        host.controller.pause();
        assertEquals(rateCount + 1, new AppState(host.app).rateCount);
        assertFalse(host.activity.database.opened);

        int shown = host.calls("js_display").size();
        // Resume sends exactly one js_display.
        host.controller.resume();
        assertEquals(shown + 1, host.calls("js_display").size());

        Service_ service = host.service();
        // Stop and destroy unbind and unregister every receiver; idle() runs the unbind work.
        host.controller.stop().destroy();
        host.idle();
        assertFalse(host.bound());
        assertTrue(shadowOf(host.app).getRegisteredReceivers().isEmpty());

        // Removing the task schedules an alarm about 10 s later (with 1 s tolerance) that starts
        // the service.
        service.onTaskRemoved(new Intent());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(now + 10000, alarm.triggerAtTime, 1000);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
    }

    @Test
    public void firstServiceStartCopiesTheAppCounts() {
        AppState state = new AppState(org.robolectric.RuntimeEnvironment.getApplication());
        // Saved before the activity exists, so the first play copies 42 into the service's
        // StateStore and clears firstStart.
        state.stepsCount = 42;
        state.saveState();
        AppHost host = new AppHost();
        host.send("pl");
        assertEquals(42, host.service().stateStore.stepsCount);
        assertFalse(new StateStore(host.app).firstStart);
    }
}
