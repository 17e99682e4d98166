/*
 * Tests Service_ on its own, without the activity. A service created through Robolectric at 10:20
 * on 10 March receives accelerometer events directly. Its save logic is driven by setting
 * StateStore fields and calling checkDayRollover. The tests cover the step timing window, the
 * sensitivity threshold, hourly and daily rows in db_pedometer, a failing save and restoreState.
 */
package com.weltevo.stepcounter365.app2;

import static com.weltevo.stepcounter365.app2.AppHost.clock;
import static com.weltevo.stepcounter365.app2.AppHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private static Service_ service() {
        // The clock is set before create() so the service sees the test's date from the start.
        clock("2026-03-10 10:20");
        return Robolectric.buildService(Service_.class).create().get();
    }

    /** One reading of g times gravity, after ms milliseconds. */
    private void reading(Service_ service, long ms, float g) {
        // Advancing the looper first moves the clock, so each reading arrives ms after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        float[] values = {0f, 0f, g * SensorManager.GRAVITY_EARTH};
        service.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, values).build());
    }

    private static long at(String local) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(local).getTime();
    }

    @Test
    public void peaksCountOnlyBetween250And2000MsApart() {
        Service_ service = service();
        reading(service, 0, 2f);     // first peak counts
        reading(service, 100, 2f);   // too soon: ignored
        reading(service, 300, 2f);   // 400 ms after the last step
        reading(service, 2500, 2f);  // too late: only restarts the timing
        reading(service, 300, 2f);
        // Peaks at 0, 400 and 3200 ms count; the ones at 100 and 2900 ms do not.
        assertEquals(3, service.stateStore.stepsCount);
    }

    @Test
    public void thresholdFollowsSensitivityAndKeepsItsValueOnBadText() {
        Service_ service = service();
        reading(service, 0, 1.4f);   // default 75: threshold 1.5 g
        assertEquals(0, service.stateStore.stepsCount);
        // The fourth argument is sensitivity; "many" cannot be parsed, so the 100 set just before
        // stays.
        service.saveSettings("80", "180", "74", "100", "1");
        service.saveSettings("80", "180", "74", "many", "1");
        reading(service, 500, 1.2f); // still 1.0 g
        assertEquals(1, service.stateStore.stepsCount);
        // Sensitivity 0 raises the threshold to 3.0 g, so 2.5 g is ignored and 3.1 g counts. The
        // 500 ms gaps keep every peak inside the timing window.
        service.saveSettings("80", "180", "74", "0", "1");
        reading(service, 500, 2.5f); // 3.0 g
        assertEquals(1, service.stateStore.stepsCount);
        reading(service, 500, 3.1f);
        assertEquals(2, service.stateStore.stepsCount);
    }

    @Test
    public void firstRecordThenOneRowPerClockHour() throws Exception {
        Service_ service = service();
        // A fresh service with nothing stored writes the day's first-record row: 00:00, 0 steps,
        // duration 1.
        service.checkDayRollover();
        assertEquals(Arrays.asList("2026-03-10 00:00 0 1"), rows(service));

        // The start is in the current hour (10:05 against 10:20), so nothing is saved.
        service.stateStore.startDate = at("2026-03-10 10:05");
        service.stateStore.stepsTotal = 30;
        service.stateStore.durationTotal = 40;
        service.stateStore.stepsCount = 500;
        service.checkDayRollover();
        assertEquals(1, rows(service).size());

        // With the start in an earlier hour, that hour's totals become a row at the start time.
        // stepsTotal resets, the day count stepsCount stays, and startDate moves up to now.
        service.stateStore.startDate = at("2026-03-10 09:15");
        service.checkDayRollover();
        assertEquals(Arrays.asList("2026-03-10 00:00 0 1", "2026-03-10 09:15 30 40"), rows(service));
        assertEquals(0, service.stateStore.stepsTotal);
        assertEquals(500, service.stateStore.stepsCount);
        assertTrue(service.stateStore.startDate >= at("2026-03-10 10:20"));

        // an hour without movement writes nothing, but moves on
        service.stateStore.startDate = at("2026-03-10 08:15");
        service.checkDayRollover();
        assertEquals(2, rows(service).size());
        assertTrue(service.stateStore.startDate >= at("2026-03-10 10:20"));
        // each save closes the cursor it asks with
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void newDayResetsTheCountsUnlessDailyRestartIsOff() throws Exception {
        Service_ service = service();
        // Starting the previous evening means crossing midnight, which writes today's first record
        // and zeroes the day count.
        service.stateStore.startDate = at("2026-03-09 23:10");
        service.stateStore.durationTotal = 5;
        service.stateStore.stepsCount = 500;
        service.checkDayRollover();
        assertTrue(rows(service).contains("2026-03-10 00:00 0 1"));
        assertEquals(0, service.stateStore.stepsCount);

        // "-1" turns the daily restart off, so the same crossing keeps 500.
        service.stateStore.dailyRestart = "-1";
        service.stateStore.startDate = at("2026-03-08 23:10");
        service.stateStore.durationTotal = 5;
        service.stateStore.stepsCount = 500;
        service.checkDayRollover();
        assertEquals(500, service.stateStore.stepsCount);
    }

    @Test
    public void failedSaveKeepsTheTotalsAndTheHour() throws Exception {
        Service_ service = service();
        // A database whose saveRecord always reports failure.
        service.database = new PedometerDatabase(service) {
            @Override
            public boolean saveRecord(String date, int steps, int duration, float calories,
                                      float distance, boolean ignore) {
                return false;
            }
        };
        long start = at("2026-03-10 09:15");
        service.stateStore.startDate = start;
        service.stateStore.stepsTotal = 30;
        service.stateStore.durationTotal = 40;
        // Nothing resets and startDate stays at 09:15, so the next check tries the same hour
        // again.
        service.checkDayRollover();
        assertEquals(30, service.stateStore.stepsTotal);
        assertEquals(start, service.stateStore.startDate);
    }

    @Test
    public void restoreStateSetsTheTotalsOnlyOnAFreshStart() {
        Service_ service = service();
        service.stateStore.stepsTotal = 7;
        // false restores only the day count; true, a fresh start, also sets stepsTotal.
        service.restoreState(100, 60, 5f, 74f, false);
        assertEquals(100, service.stateStore.stepsCount);
        assertEquals(7, service.stateStore.stepsTotal);
        service.restoreState(200, 60, 5f, 74f, true);
        assertEquals(200, service.stateStore.stepsTotal);
    }
}
