/*
 * Checks edge rules of the history views against the fixture from HistoryTest.history(). It covers
 * which week keys exist, how week labels and weekday numbers shift with firstDay, and which manual
 * entries are refused. It also checks that the chart, table and calendar cursors stop at their
 * oldest and newest periods.
 */
package com.weltevo.stepcounter365.app2;

import static com.weltevo.stepcounter365.app2.AppHost.rows;
import static com.weltevo.stepcounter365.app2.HistoryTest.history;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    @Test
    public void weekKeysAreListedOnceNewestFirstAndLabelsFollowTheFirstDay() {
        AppHost host = history();
        // Days 02-10, 03-02, 03-09 and 03-10 fall in three weeks; 03-09 and 03-10 share one key,
        // and keys are listed newest first.
        assertEquals(Arrays.asList("2026-10", "2026-09", "2026-06"),
                host.activity.database.listPeriods("week"));
        // In week view with firstDay "2", the week starts on Sunday 8 March, before Tuesday the
        // 10th. With firstDay "4" the start moves back a day to Saturday 7 March.
        host.bridge.call2("hda", 2);
        host.bridge.call3("sfd", "2");
        host.send("hr");
        assertTrue(host.last("js_chart"), host.last("js_chart").startsWith("javascript:js_chart('08_03_2026-14_03_2026',0,3,"));
        host.bridge.call3("sfd", "4");
        host.send("hr");
        assertTrue(host.last("js_chart"), host.last("js_chart").startsWith("javascript:js_chart('07_03_2026-13_03_2026',0,3,"));
    }

    @Test
    public void weekdaysAreNumberedFromTheFirstDay() {
        AppHost host = new AppHost();
        PedometerDatabase2 db = host.activity.database;
        // A weekday 0 to 7 goes in and its position in the week comes out. With "2", day 0 is 1;
        // with "3", day 1 is 1 and day 0 wraps to 7; with "4", day 6 is 1. Day 7 gives the same
        // result as day 0.
        host.activity.state.firstDay = "2";
        assertEquals(Arrays.asList("1", "2", "7", "1"),
                Arrays.asList(db.mapWeekday("0"), db.mapWeekday("1"), db.mapWeekday("6"), db.mapWeekday("7")));
        host.activity.state.firstDay = "3";
        assertEquals(Arrays.asList("7", "1", "6", "7"),
                Arrays.asList(db.mapWeekday("0"), db.mapWeekday("1"), db.mapWeekday("6"), db.mapWeekday("7")));
        host.activity.state.firstDay = "4";
        assertEquals(Arrays.asList("2", "3", "1", "7"),
                Arrays.asList(db.mapWeekday("0"), db.mapWeekday("1"), db.mapWeekday("6"), db.mapWeekday("5")));
    }

    @Test
    public void manualEntryRefusesMalformedInputAndMinusOneKeepsTodaysCounts() {
        AppHost host = history();
        int before = rows(host.app).size();
        // Refused: a single-digit month, a single-digit hour and a missing third field; none of
        // them adds a row.
        host.bridge.call3("dasy", "2026-3-09#08_100#-1");
        host.bridge.call3("dasy", "2026-03-09#8_100#-1");
        host.bridge.call3("dasy", "2026-03-09#08_100");
        assertEquals(before, rows(host.app).size());

        // Today's hour 09 with -1 adds one row and keeps the live count of 2 from the fixture's
        // steps.
        host.bridge.call3("dasy", "2026-03-10#09_50#-1");
        assertEquals(before + 1, rows(host.app).size());
        assertEquals(2, host.service().stateStore.stepsCount);
    }

    @Test
    public void cursorsStopAtBothEnds() {
        AppHost host = history();
        // Already at the newest period, "hp", "htp" and "hcp" send nothing, so there is one chart
        // call and one table call so far.
        host.send("hr").send("hp");
        host.send("htb").send("htp");
        host.send("hcl").send("hcp");
        assertEquals(1, host.calls("js_chart").size());
        assertEquals(1, host.calls("js_table").size());
        int calendars = host.calls("js_calendar").size();
        // Four days exist (03-10, 03-09, 03-02, 02-10): three "hn" reach index 3 and the fourth
        // sends nothing, giving 4 chart calls. The table has two months and the calendar moves
        // once.
        host.send("hn").send("hn").send("hn").send("hn");
        host.send("htn").send("htn");
        host.send("hcn").send("hcn");
        assertTrue(host.last("js_chart").startsWith("javascript:js_chart('2026-02-10',3,4,"));
        assertEquals(4, host.calls("js_chart").size());
        assertEquals(2, host.calls("js_table").size());
        assertEquals(calendars + 1, host.calls("js_calendar").size());
    }
}
