package com.weltevo.stepcounter365.app2;

import com.weltevo.stepcounter365.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * Keeps three independent cursors into period key lists from the database: history (day, week
 * or month), calendar (month) and table (month). It pushes the selected period's rows to the web
 * view through javascript calls. Live tracker values are merged only when a cursor is at index 0.
 */
public class HistoryController {

    // store state
    // -------------------------------------------------
    private final MainActivity activity;
    //
    // provide table with indices and keys
    private String period = "day";
    private int historyIndex = 0;
    private ArrayList<String> historyKeys = new ArrayList<>();
    private ArrayList<String[]> rows = new ArrayList<>();
    //
    private int tableIndex = 0;
    private ArrayList<String> tableKeys = new ArrayList<>();
    //
    public int calendarIndex = 0;
    public ArrayList<String> calendarKeys = new ArrayList<>();


    // constructor
    // -------------------------------------------------
    public HistoryController(MainActivity activity) { this.activity = activity; }


    // Helper to get week range label
    // -------------------------------------------------
    private String getWeekRangeLabel(String yearWeek) {
        try {
            // The key is read as four year digits, one separator character, then the week number
            // from index 5. For example "2024-07" gives y=2024 and w=7. Keys of five characters or
            // fewer yield an empty label.
            if (yearWeek.length() > 5) {
                //
                String weekStartDay = activity.state.firstDay;
                //
                Calendar c = Calendar.getInstance();
                // Clearing first stops the current time and date from leaking into the fields that
                // resolve the week's first day.
                c.clear();
                // The keys number weeks as SQLite's %W does: Monday first, week 1 starting on the
                // year's first Monday.
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.setMinimalDaysInFirstWeek(7);
                //
                switch(weekStartDay) {
                    // "2", "3" and "4" select Sunday, Monday or Saturday as the first day shown.
                    // Any other value leaves the day of week unset for Calendar to resolve.
                    case "2":
                        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        break;
                    case "3":
                        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        break;
                    case "4":
                        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        break;
                }
                //
                int y = Integer.parseInt(yearWeek.substring(0, 4));
                int w = Integer.parseInt(yearWeek.substring(5));
                //
                c.set(Calendar.YEAR, y);
                c.set(Calendar.WEEK_OF_YEAR, w);
                // A week from Sunday starts the day before the Monday of its key.
                if (weekStartDay.equals("2")) c.add(Calendar.DATE, -7);
                //
                SimpleDateFormat dmmm = new SimpleDateFormat("dd_MM", Locale.ENGLISH);
                SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                //
                String startDate = dmmm.format(c.getTime());
                String startYear = yyyy.format(c.getTime());
                //
                c.add(Calendar.DAY_OF_WEEK, 6);
                //
                String endDate = dmmm.format(c.getTime());
                // Start plus six days gives a seven-day span. Each end carries its own year, so a
                // week crossing New Year reads like "30_12_2024-05_01_2025".
                String endYear = yyyy.format(c.getTime());
                //
                return startDate + "_" + startYear + "-" + endDate + "_" + endYear;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returned for short keys and for any parse failure, so the chart then shows an empty
        // label.
        return "";
    }

    // refresh
    // -------------------------------------------------
    public void reloadHistory() {
        // update data where view is history
        try {
            // which period
            period = "day";
            // which view mode
            switch (activity.state.historyDateActive) {
                // viewMode 2 maps to week and 3 to month; every other value keeps day.
                case 2:
                    period = "week";
                    break;
                case 3:
                    period = "month";
                    break;
            }
            //
            historyIndex = 0;
            // Each reload restarts at the first key of the new list.
            historyKeys = activity.database.listPeriods(period);
            //
            renderToWeb("history", period);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // loaders
    // -------------------------------------------------
    public void loadCalendar() {
        // update data where view is calendar
        try {
            calendarIndex = 0;
            calendarKeys = activity.database.listPeriods("month");
            renderToWeb("history_calendar", "month");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The index is not checked here. renderToWeb resets an index past the end to 0, while a
     * negative one throws at the lookup and is only printed.
     */
    public void setCalendarIndex(int index) {
        // update data where view is calendar
        try {
            calendarIndex = index;
            renderToWeb("history_calendar", "month");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Only the first totals row is used, and only when it has exactly two columns (steps,
     * calories); null columns count as 0. The steps and calories counted since the service's
     * last saved row are added on top. Nothing is sent when getTotals is empty.
     */
    public void updateScore() {
        // update data on web
        try {
            // clear all rows
            if (rows.size() > 0) {
                rows.clear();
            }
            // update rows
            rows = activity.database.getTotals();
            //
            if (!rows.isEmpty()) {
                //
                int steps = 0;
                float calories = 0;
                //
                if (rows.get(0).length == 2) {
                    if (rows.get(0)[0] != null) {
                        steps = Integer.parseInt(rows.get(0)[0]);
                    }
                    if (rows.get(0)[1] != null) {
                        calories = Float.parseFloat(rows.get(0)[1]);
                    }
                }
                //
                steps += activity.tracker.stepsTotal;
                calories += activity.tracker.caloriesTotal;
                //
                activity.webView.loadUrl("javascript:js_score(" + steps + "," + calories + ")");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void loadTable() {
        // update data where view is table
        try {
            tableIndex = 0;
            tableKeys = activity.database.listPeriods("month");
            renderToWeb("history_table", "month");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // shifters
    // -------------------------------------------------
    public void prevHistory() {
        // shift data where view is history
        try {
            // Cursors stay within 0..size-1. At either end the call does nothing and nothing is
            // rendered.
            if (historyIndex > 0) {
                historyIndex--;
                renderToWeb("history", period);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void prevCalendarMonth() {
        // shift data where view is calendar to previous month
        try {
            if (calendarIndex > 0) {
                calendarIndex--;
                renderToWeb("history_calendar", "month");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void prevTablePage() {
        // shift data where view is table to previous page
        try {
            if (tableIndex > 0) {
                tableIndex--;
                renderToWeb("history_table", "month");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void nextHistory() {
        // shift data where view is history to the next period
        try {
            // With an empty key list, size() - 1 is -1, so the cursor never moves.
            if (historyIndex < historyKeys.size() - 1) {
                historyIndex++;
                renderToWeb("history", period);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void nextCalendarMonth() {
        // shift data where view is calendar to next month
        try {
            if (calendarIndex < calendarKeys.size() - 1) {
                calendarIndex++;
                renderToWeb("history_calendar", "month");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void nextTablePage() {
        // shift data where view is table to next page
        try {
            if (tableIndex < tableKeys.size() - 1) {
                tableIndex++;
                renderToWeb("history_table", "month");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // render on web
    // -------------------------------------------------
    public void renderToWeb(String view, String period) {
        // update page on web
        try {
            // This local list shadows the field, so rendering never alters the rows kept by
            // updateScore.
            ArrayList<String[]> rows = new ArrayList<>();
            ArrayList<String> periodNames = new ArrayList<>();
            String label = "";
            int index = 0;
            //
            switch (view) {
                case "history":
                    index = historyIndex;
                    periodNames = historyKeys;
                    // An empty key list or an index past the end returns without sending anything
                    // to the page.
                    if (index > periodNames.size() - 1) return;
                    label = periodNames.get(index);
                    rows = activity.database.queryPeriod(period, label);
                    // The raw key is used for the query before the label is turned into a date
                    // range.
                    if(period.equals("week")) label = getWeekRangeLabel(label);
                    break;
                case "history_calendar":
                    index = calendarIndex;
                    // Unlike the other views, the calendar falls back to its first month instead
                    // of returning.
                    if (index > calendarKeys.size() - 1) index = 0;
                    periodNames = calendarKeys;
                    if (index > periodNames.size() - 1) return;
                    label = periodNames.get(index);
                    rows = activity.database.queryPeriod("month", label);
                    break;
                case "history_table":
                    index = tableIndex;
                    periodNames = tableKeys;
                    if (index > periodNames.size() - 1) return;
                    label = periodNames.get(index);
                    rows = activity.database.queryPeriod("month", label);
                    break;
                case "dialog_add":
                    // the entry date counts as index 0 only when it is the newest stored day
                    ArrayList<String> days = activity.database.listPeriods("day");
                    label = activity.tracker.entryDate;
                    // An empty day list throws here. The catch below only prints it, and no dialog
                    // data is sent.
                    if(days.get(0).equals(activity.tracker.entryDate)) {
                        index = 0;
                    } else {
                        index = -1;
                    }
                    // Index 0 always passes this bound check, since days then holds the entry date.
                    periodNames = days;
                    if (index > periodNames.size() - 1) return;
                    // get rows
                    rows = activity.database.queryPeriod("day", label);
                    break;
            }
            //
            if (activity.tracker.steps > 0) {
                // The live counts, those since the service's last saved row, are today's, so they
                // join the newest rows only when those lie in today's day, week or month, not in an
                // earlier one before today's first save.
                long t = System.currentTimeMillis();
                SimpleDateFormat current = new SimpleDateFormat(period.equals("week") ? "YYYY-ww"
                        : period.equals("month") ? "yyyy-MM" : "yyyy-MM-dd", Locale.ENGLISH);
                current.getCalendar().setMinimalDaysInFirstWeek(1);
                current.getCalendar().setFirstDayOfWeek(activity.state.firstDay.equals("2") ? Calendar.SUNDAY
                        : activity.state.firstDay.equals("4") ? Calendar.SATURDAY : Calendar.MONDAY);
                //
                if (index == 0 && !rows.isEmpty() && current.format(t).equals(current.format(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(rows.get(0)[1])))) {
                    //
                    boolean found = false;
                    //
                    // Reached only with positive live steps, cursor index 0 and stored rows of
                    // today's period present; otherwise the page gets stored data unchanged.
                    SimpleDateFormat g = new SimpleDateFormat("yyyy-MM-dd HH", Locale.ENGLISH);
                    SimpleDateFormat h = new SimpleDateFormat("HH", Locale.ENGLISH);
                    //
                    String date = g.format(t);
                    String key = "";
                    String weekday = "";
                    //
                    switch(period) {
                        case "day": // hour
                            date = h.format(t);
                            key = h.format(t);
                            break;
                        case "week": // date, weekday
                            g = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            SimpleDateFormat x = new SimpleDateFormat("u", Locale.ENGLISH);
                            date = g.format(t);
                            key = x.format(t);
                            key = activity.database.mapWeekday(key);
                            break;
                        case "month": // date, dayofmonth, weekday
                            g = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            SimpleDateFormat y = new SimpleDateFormat("dd", Locale.ENGLISH);
                            SimpleDateFormat z = new SimpleDateFormat("u", Locale.ENGLISH);
                            date = g.format(t);
                            key = y.format(t);
                            weekday = z.format(t);
                            break;
                    }
                    //
                    for (int x = 0; x < rows.size(); x++) {
                        // Rows are matched on column 0 and only the first match is changed.
                        // Columns 3-6 hold steps, calories, duration and distance. A stored
                        // value that is not numeric throws in the week and month sums and aborts
                        // the whole render.
                        if (rows.get(x)[0].equals(key)) {
                            found = true;
                            if (period.equals("day")) {
                                // replace
                                rows.get(x)[0] = key;
                                rows.get(x)[1] = date;
                                rows.get(x)[3] = activity.tracker.stepsTotal + "";
                                rows.get(x)[4] = activity.tracker.caloriesTotal + "";
                                rows.get(x)[5] = activity.tracker.durationTotal + "";
                                rows.get(x)[6] = activity.tracker.distanceTotal + "";
                            } else {
                                // add
                                rows.get(x)[3] = (Integer.parseInt(rows.get(x)[3]) + activity.tracker.stepsTotal) + "";
                                rows.get(x)[4] = (Float.parseFloat(rows.get(x)[4]) + activity.tracker.caloriesTotal) + "";
                                rows.get(x)[5] = (Integer.parseInt(rows.get(x)[5]) + activity.tracker.durationTotal) + "";
                                rows.get(x)[6] = (Float.parseFloat(rows.get(x)[6]) + activity.tracker.distanceTotal) + "";
                            }
                            break;
                        }
                    }
                    //
                    if (!found) {
                        // Without a match, a new row is appended after the stored ones. Only the
                        // table view reverses the order afterwards.
                        rows.add(new String[]{
                                key, date, weekday,
                                activity.tracker.stepsTotal + "",
                                activity.tracker.caloriesTotal + "",
                                activity.tracker.durationTotal + "",
                                activity.tracker.distanceTotal + ""
                        });
                    }
                }
            }
            //
            StringBuilder data = new StringBuilder();
            //
            if (!rows.isEmpty()) {
                // reverse table rows only
                if (view.equals("history_table")) Collections.reverse(rows);
                //
                for (int x = 0; x < rows.size(); x++) {
                    //
                    data.append(rows.get(x)[0]).append(",");
                    // Seven fields are joined by commas and each row ends with "?#". The format
                    // relies on no field containing either sequence.
                    data.append(rows.get(x)[1]).append(",");
                    data.append(rows.get(x)[2]).append(",");
                    data.append(rows.get(x)[3]).append(",");
                    data.append(rows.get(x)[4]).append(",");
                    data.append(rows.get(x)[5]).append(",");
                    data.append(rows.get(x)[6]).append("?#");
                }
            } // -------------------------------------------------
            //
            switch (view) {
                case "history":
                    // label and data go inside single-quoted javascript literals. Each call passes
                    // the label, cursor index and total key count; js_add receives only label and
                    // data.
                    activity.webView.loadUrl("javascript:js_chart('"+label+"',"+index+","+periodNames.size()+",'"+data+"')");
                    break;
                case "history_table":
                    activity.webView.loadUrl("javascript:js_table('"+label+"',"+index+","+periodNames.size()+",'"+data+"')");
                    break;
                case "history_calendar":
                    activity.webView.loadUrl("javascript:js_calendar('"+label+"',"+index+","+periodNames.size()+",'"+data+"')");
                    break;
                case "dialog_add":
                    activity.webView.loadUrl("javascript:js_add('"+label+"','"+data+"')");
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // dialog edit
    // -------------------------------------------------
    public void showAddDialog() {
        // The dialog always shows the day period for tracker.entryDate.
        try { renderToWeb("dialog_add", "day"); } catch (Exception ex) { ex.printStackTrace(); }
    }
    /**
     * A failed save is only printed and nothing is reported to the page.
     */
    public void saveEntry(String date) {
        try {
            //
            activity.database.saveSteps(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
