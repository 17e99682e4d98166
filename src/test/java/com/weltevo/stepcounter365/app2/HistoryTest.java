/*
 * Exercises the history chart, list, calendar, achievements and manual-entry screens over a fixed
 * fixture, reading results back from the javascript: calls the page receives. Each js_chart,
 * js_table and js_calendar call carries a label, the cursor's index, the number of periods, and
 * records joined by "?#". Each record's comma fields begin with the hour or day and a date. "hn"
 * and "hp" step to older and newer periods, and "hda" switches between week (2) and month (3).
 * Today's live counts from the service are merged into the stored rows, and several tests check
 * they are neither lost nor doubled.
 */
package com.weltevo.stepcounter365.app2;

import static com.weltevo.stepcounter365.app2.AppHost.args;
import static com.weltevo.stepcounter365.app2.AppHost.clock;
import static com.weltevo.stepcounter365.app2.AppHost.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Tuesday 2026-03-10, counting, two live steps; days entered by hand in February and March. */
    static AppHost history() {
        clock("2026-03-10 10:20");
        AppHost host = new AppHost();
        // Play starts the service, so the two steps below are counted live and not yet stored.
        host.send("i").send("pl");
        host.bridge.call3("dasy", "2026-02-10#08_300#-1");
        host.bridge.call3("dasy", "2026-03-02#08_100#-1");
        // Hour 09 with 0 steps still becomes a row, which the manual-entry view shows later.
        host.bridge.call3("dasy", "2026-03-09#08_200,09_0#-1");
        host.step();
        host.step();
        return host;
    }

    @Test
    public void chartShowsDayWeekAndMonthWithTodaysLiveCounts() {
        AppHost host = history();
        host.send("hr");
        String day = host.last("js_chart");
        // The day view starts with the day's 00:00 first-record row and shows the two live steps
        // in hour 10, which has no stored row.
        assertTrue(day, day.startsWith("javascript:js_chart('2026-03-10',0,4,'00,2026-03-10 00:00,,0,"));
        assertTrue(day, day.contains("?#10,10,,2,"));
        host.send("hn");
        // Index 1 of 4 after moving one day back; hour 08 holds the 200 hand-entered steps.
        assertTrue(host.last("js_chart").startsWith("javascript:js_chart('2026-03-09',1,4,'08,2026-03-09 08:00,,200,"));
        host.send("hp");
        assertTrue(host.last("js_chart").startsWith("javascript:js_chart('2026-03-10',0,4,"));

        host.bridge.call2("hda", 2);
        host.send("hr");
        String week = host.last("js_chart");
        // Week of Monday 9 March: day 1 has the stored 200 and day 2, today, has the live 2.
        assertTrue(week, week.startsWith("javascript:js_chart('09_03_2026-15_03_2026',0,3,'1,2026-03-09,,200,"));
        assertTrue(week, week.contains("?#2,2026-03-10,,2,"));

        host.bridge.call2("hda", 3);
        host.send("hr");
        String month = host.last("js_chart");
        assertTrue(month, month.startsWith("javascript:js_chart('2026-03',0,2,'02,2026-03-02,1,100,"));
        assertTrue(month, month.contains("?#10,2026-03-10,2,2,"));
    }

    @Test
    public void liveCountsStayOutOfYesterdaysRowsBeforeTodaysFirstSave() {
        AppHost host = history();
        // Past midnight with no save yet, the day chart still lists 10 March and puts none of the
        // live steps into its hour 00.
        clock("2026-03-11 00:05");
        // no idling, so the service has not saved yet
        host.bridge.call("hr", 0);
        String day = host.last("js_chart");
        assertTrue(day, day.startsWith("javascript:js_chart('2026-03-10',0,4,'00,2026-03-10 00:00,,0,"));
        assertFalse(day, day.contains("?#00,"));
        // the week of 9 March is still today's
        host.bridge.call2("hda", 2);
        host.bridge.call("hr", 0);
        // The live 2 steps land on day 3, Wednesday 11 March, with distance 2 × 0.74 = 1.48.
        assertTrue(host.last("js_chart"), host.last("js_chart").endsWith("?#3,2026-03-11,,2,0.0,2,1.48?#')"));
    }

    @Test
    public void hoursAlreadySavedAreNotCountedTwice() {
        AppHost host = history();
        // At 11:05 "rf" makes the service store hour 10 as a row starting at 10:20 with the 2
        // steps. The chart must then show that row and a zero live hour 11. The week and the score
        // count the 2 only once: 300 + 100 + 200 + 2 = 602.
        clock("2026-03-10 11:05");
        host.send("rf");
        host.send("hr");
        String day = host.last("js_chart");
        assertTrue(day, day.contains("?#10,2026-03-10 10:20,,2,"));
        assertTrue(day, day.contains("?#11,11,,0,0.0,"));
        host.bridge.call2("hda", 2);
        host.send("hr");
        assertTrue(host.last("js_chart"), host.last("js_chart").contains("?#2,2026-03-10,,2,"));
        host.send("sc");
        assertEquals("602", args(host.last("js_score"))[0]);
    }

    @Test
    public void listShowsAMonthNewestFirst() {
        AppHost host = history();
        // Days within a month are listed newest first, starting at March.
        host.send("htb");
        String march = host.last("js_table");
        assertTrue(march, march.startsWith("javascript:js_table('2026-03',0,2,'10,2026-03-10,2,2,"));
        assertTrue(march, march.indexOf("2026-03-09") < march.indexOf("2026-03-02"));
        host.send("htn");
        assertTrue(host.last("js_table").startsWith("javascript:js_table('2026-02',1,2,'10,2026-02-10,2,300,"));
        host.send("htp");
        assertTrue(host.last("js_table").startsWith("javascript:js_table('2026-03',0,2,"));
    }

    @Test
    public void calendarMovesBetweenMonths() {
        AppHost host = history();
        host.send("hcl");
        assertTrue(host.last("js_calendar").startsWith("javascript:js_calendar('2026-03',0,2,'02,2026-03-02,1,100,"));
        host.send("hcn");
        assertTrue(host.last("js_calendar").startsWith("javascript:js_calendar('2026-02',1,2,'10,2026-02-10,2,300,"));
        host.send("hcp");
        assertTrue(host.last("js_calendar").startsWith("javascript:js_calendar('2026-03',0,2,"));
    }

    @Test
    public void achievementsAddLiveToStoredStepsAndCalories() {
        AppHost host = history();
        host.send("sc");
        String[] score = args(host.last("js_score"));
        // 600 hand-entered steps plus the 2 live ones.
        assertEquals("602", score[0]);
        // calories of 600 steps entered by hand (stride 0.74, 80 kg), plus the live ones
        float stored = 600 * 0.74f / 3f * (80f / 400f);
        // 600 × 0.74 = 444; / 3 = 148; × 0.2 = 29.6. The live part comes from the activity's
        // tracker.
        assertEquals(stored + host.activity.tracker.caloriesTotal, Float.parseFloat(score[1]), 0.01f);
    }

    @Test
    public void manualEntryOfTodayOpensBeforeTheCalendarWasEverShown() {
        clock("2026-03-10 10:20");
        AppHost host = new AppHost();
        host.send("i").send("pl");
        // Choosing today before any calendar call still yields a single zero first-record row at
        // 00:00.
        host.bridge.call3("dasd", "2026-03-10");
        host.send("dar");
        assertEquals("javascript:js_add('2026-03-10','00,2026-03-10 00:00,,0,0,1,0?#')", host.last("js_add"));
    }

    @Test
    public void manualEntryShowsTheDaysHoursAndSavesEdits() {
        AppHost host = history();
        host.bridge.call3("dasd", "2026-03-09");
        host.send("dar");
        // For 200 steps, distance is 200 × 0.74 = 148 and calories are 148 / 3 × 80 / 400 ≈
        // 9.86667, the same rule as in the achievements test.
        assertEquals("javascript:js_add('2026-03-09','08,2026-03-09 08:00,,200,9.86667,114,148?#"
                + "09,2026-03-09 09:00,,0,0,1,0?#')", host.last("js_add"));

        // Saving today's hours with a final 50 stores those hours, sets the live count to 50 and
        // resends the calendar.
        host.bridge.call3("dasy", "2026-03-10#09_50,10_0#50");
        assertTrue(rows(host.app).containsAll(Arrays.asList("2026-03-10 09:00 50 28", "2026-03-10 10:00 0 1")));
        assertEquals(50, host.service().stateStore.stepsCount);
        assertTrue(host.last("js_calendar").startsWith("javascript:js_calendar('2026-03',0,2,"));
    }
}
