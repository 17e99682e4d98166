/*
 * Stores hourly step records in a SQLite table and reads them back as per-day, per-week or
 * per-month rows, plus overall totals, for the hosting MainActivity. saveSteps parses an encoded
 * step string, upserts one row per hour, pushes live session figures to activity.tracker and then
 * hands the date to the UI. queryPeriod and listPeriods build their week keys with the same
 * date-shifting expressions, chosen by activity.state.firstDay, so a key from listPeriods can be
 * passed back as periodSpan. Each query and save method opens the database lazily through open()
 * and relies on the shared opened flag, which close() resets.
 */
package com.weltevo.stepcounter365.app2;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.core.DatabaseHelper;
import com.weltevo.stepcounter365.core.StepUtils;

import java.util.ArrayList;

public class PedometerDatabase2 {
    private final DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private final MainActivity activity;
    /**
     * True only after open() obtained a database and false again after close(); the query methods
     * check it twice, once to open lazily and again to skip work when opening failed.
     */
    public boolean opened = false;
    public PedometerDatabase2(Context context){
        // The context must be a MainActivity or this cast throws ClassCastException; the activity
        // supplies firstDay, legLength, weight and the tracker.
        activity = (MainActivity)context;
        String dbName = "db_pedometer";
        String tableName = "tb_pedometer";
        // Each row is one hour: saveSteps writes date_ as 'YYYY-MM-DD HH:00' and fills that hour's
        // steps with the duration, calories and distance derived from them.
        String dbQuery = "CREATE TABLE " + tableName + "(" + "_id integer primary key autoincrement not null, " + "date_ text not null, steps_ int not null, duration_ int not null, " +
                "calories_ real not null, distance_ real not null" + ")";
        dbHelper = new DatabaseHelper(context, dbName, tableName, dbQuery);
    }
    private void updateUi(String[] parts){
        // parts[0] is the date section of the string saveSteps parsed, passed on to the tracker's
        // selectMonth.
        activity.tracker.selectMonth(parts[0]);
    }
    public void close() {
        // Closing only when opened is set skips a database that open() never obtained; after a
        // successful close the next query reopens it.
        if(database != null && opened)
            try {
                database.close();
                opened = false;
            } catch (SQLException e) {
                e.printStackTrace();
            }
    }
    // Converts a SQLite weekday number (0 = Sunday) to its position in the week for the configured first day.
    public String mapWeekday(String weekDay){
        // The result runs 1 to 7, with 1 as the configured first day. For firstDay "4", Saturday
        // ("6") gives 1 and Friday ("5") gives 7. For a firstDay other than "2", "3" or "4" the input
        // is returned unchanged.
        String newDay = weekDay;
        switch(activity.state.firstDay){
            case "4": {
                switch(weekDay){
                    case "0":
                    case "7":
                        newDay="2";
                        break;
                    case "1":
                        newDay="3";
                        break;
                    case "2":
                        newDay="4";
                        break;
                    case "3":
                        newDay="5";
                        break;
                    case "4":
                        newDay="6";
                        break;
                    case "5":
                        newDay="7";
                        break;
                    case "6":
                        newDay="1";
                        break;
                }
                break;
            }
            case "3": {
                switch(weekDay){
                    // Under firstDay "3" only Sunday moves, from 0 to 7, so Monday stays 1.
                    case "0":
                        newDay="7";
                        break;
                }
                break;
            }
            // Under firstDay "2", Sunday ("0" or "7") becomes 1 and every other day moves up by
            // one, so Saturday ("6") gives 7.
            case "2": {
                switch(weekDay){
                    case "0":
                    case "7":
                        newDay="1";
                        break;
                    case "1":
                        newDay="2";
                        break;
                    case "2":
                        newDay="3";
                        break;
                    case "3":
                        newDay="4";
                        break;
                    case "4":
                        newDay="5";
                        break;
                    case "5":
                        newDay="6";
                        break;
                    case "6":
                        newDay="7";
                        break;
                }
                break;
            }
        }
        return newDay;
    }
    public void open() {
        try {
            // A writable handle is preferred; if that throws, a readable one is tried so the read
            // methods can still run.
            database = dbHelper.getWritableDatabase();
            opened = true;
        } catch (SQLException e) {
            try {
                database = dbHelper.getReadableDatabase();
                opened = true;
            } catch (SQLException e1) {
                // With both attempts failed, opened stays false and the callers return empty
                // results or save nothing.
                opened = false;
            }
        }
    }
    @SuppressLint("Range")
    public ArrayList<String[]> queryPeriod(String period, String periodSpan){
        if(!opened) open();
        ArrayList<String[]> al = new ArrayList<>();
        try{
            if(opened){
                // The default "day" query returns every hourly row whose calendar date equals
                // periodSpan, given as 'YYYY-MM-DD'.
                String query = "SELECT *, strftime('%w', date_) AS day_num_week FROM tb_pedometer " +
                        "WHERE strftime('%Y-%m-%d', date_) = ?";
                if(period.equals("week")){
                    // Week and month queries collapse the hourly rows into one row per day,
                    // grouped on d_ with each measure summed; the alias date_ replaces the stored
                    // timestamp with the bare day.
                    query="SELECT strftime('%w', date_) AS day_num_week, " +
                            "strftime('%w', date_) AS day_num, " +
                            "strftime('%Y-%m-%d', date_) AS date_, " +
                            "SUM(steps_) AS steps_, SUM(calories_) AS calories_, " +
                            "SUM(duration_) AS duration_, SUM(distance_) AS distance_, " +
                            "+ strftime('%Y-%m-%d', date_) AS d_ FROM ";
                    // Each variant shifts date_ to a fixed day of its week before taking '%Y-%W',
                    // so all seven days share one key. For "4", 'weekday 5' moves forward to
                    // Friday and '-6 days' back to the Saturday that opens the week; "3" lands on
                    // Monday; "2" moves to the Saturday that closes a Sunday-to-Saturday week.
                    switch(activity.state.firstDay){
                        case "4":
                            query+="tb_pedometer WHERE strftime('%Y-%W', date_,'weekday 5','-6 days') = ? GROUP BY d_";
                            break;
                        case "3":
                            query+="tb_pedometer WHERE strftime('%Y-%W', date_,'weekday 0','-6 days') = ? GROUP BY d_";
                            break;
                        case "2":
                            query+="tb_pedometer WHERE strftime('%Y-%W', date_,'weekday 6') = ? GROUP BY d_";
                            break;
                    }                }
                else if(period.equals("month")){
                    query = "SELECT "+
                            "strftime('%w', date_) AS day_num_week, " +
                            "strftime('%d', date_) AS day_num, " +
                            "strftime('%Y-%m-%d', date_) AS date_, " +
                            "SUM(steps_) AS steps_, SUM(calories_) AS calories_, " +
                            "SUM(duration_) AS duration_, SUM(distance_) AS distance_, " +
                            "+ strftime('%Y-%m-%d', date_) AS d_ " +
                            "FROM tb_pedometer " +
                            "WHERE strftime('%Y-%m', date_) = ? GROUP BY d_";
                }

                // periodSpan must match the chosen filter: 'YYYY-MM-DD' for day, a '%Y-%W' key
                // from listPeriods for week, 'YYYY-MM' for month.
                Cursor c = database.rawQuery(query, new String[]{periodSpan});
                if ( c.moveToFirst() ) {
                    do {
                        String date = c.getString(c.getColumnIndex("date_"));
                        String steps = c.getString(c.getColumnIndex("steps_"));
                        String calories = c.getString(c.getColumnIndex("calories_"));
                        String duration = c.getString(c.getColumnIndex("duration_"));
                        String distance = c.getString(c.getColumnIndex("distance_"));

                        String dayNumWeek = "";
                        String dayNum = "";
                        switch(period){
                            case "day": {
                                // Stored timestamps look like 'YYYY-MM-DD HH:00', so characters 11
                                // to 13 are the two-digit hour.
                                dayNum = date.substring(11,13);
                                break;
                            }
                            case "week": {
                                String tempDayNum = c.getString(c.getColumnIndex("day_num"));
                                // The weekday number becomes its 1-to-7 position in the configured
                                // week, which the caller gets in slot 0.
                                dayNum= mapWeekday(tempDayNum);
                                break;
                            }
                            case "month": {
                                dayNum = c.getString(c.getColumnIndex("day_num"));
                                dayNumWeek = c.getString(c.getColumnIndex("day_num_week"));
                                // Sunday moves from 0 to 7, so the month view gets Monday 1
                                // through Sunday 7 whatever firstDay is.
                                if(dayNumWeek.equals("0"))
                                    dayNumWeek="7";
                                break;
                            }
                        }

                        // Row layout: day index, date, weekday (empty except for month), then
                        // steps, calories, duration and distance as strings.
                        String[] temp = {
                                dayNum,date,dayNumWeek,steps,calories,duration,distance
                        };
                        al.add(temp);
                    } while (c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return al;
    }
    public ArrayList<String[]> getTotals(){
        if(!opened) open();
        ArrayList<String[]> al = new ArrayList<>();
        try{
            if(opened){
                // Without GROUP BY the aggregate yields one row, so the list gets one entry; on an
                // empty table both sums are NULL and the strings are null.
                String query = "SELECT SUM(steps_) AS steps_, SUM(calories_) AS calories_ FROM tb_pedometer";
                Cursor c = database.rawQuery(query, null);
                if ( c.moveToFirst() ) {
                    String steps = c.getString(c.getColumnIndex("steps_"));
                    String calories = c.getString(c.getColumnIndex("calories_"));
                    String[] temp = {
                            steps, calories
                    };
                    al.add(temp);
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return al;
    }
    public ArrayList<String> listPeriods(String period){
        if(!opened) open();
        ArrayList<String> al = new ArrayList<>();
        try{
            if(opened){
                    // Keys come newest first, from rows with a positive duration; the default
                    // gives one 'YYYY-MM-DD' per day.
                    String query = "SELECT DISTINCT strftime('%Y-%m-%d',date_) AS d_ FROM tb_pedometer WHERE duration_>0 ORDER BY datetime(date_) DESC";
                    // Week keys use the same shifted '%Y-%W' expressions as queryPeriod, so each
                    // can be passed back as periodSpan under the same firstDay.
                    if(period.equals("week")){
                        switch(activity.state.firstDay){
                            case "4":
                                query="SELECT strftime('%Y-%W',date_,'weekday 5','-6 days') AS d_ FROM tb_pedometer WHERE duration_>0 ORDER BY datetime(date_) DESC";
                                break;
                            case "3":
                                query="SELECT strftime('%Y-%W',date_,'weekday 0','-6 days') AS d_ FROM tb_pedometer WHERE duration_>0 ORDER BY datetime(date_) DESC";
                                break;
                            case "2":
                                query="SELECT strftime('%Y-%W',date_,'weekday 6') AS d_ FROM tb_pedometer WHERE duration_>0 ORDER BY datetime(date_) DESC";
                                break;
                        }
                    }
                    else if(period.equals("month")){
                        query="SELECT DISTINCT strftime('%Y-%m',date_) AS d_ FROM tb_pedometer WHERE duration_>0 ORDER BY datetime(date_) DESC";
                    }
                Cursor c = database.rawQuery(query, null);
                if ( c.moveToFirst() ) {
                    do {
                        String key = c.getString(c.getColumnIndex("d_"));
                        // The week query has no DISTINCT, so duplicates are dropped here; as rows
                        // arrive newest first, each key keeps the place of its latest row. Keys
                        // containing 1970 are skipped.
                        if(key!=null){
                            if(!key.contains("1970")&&!al.contains(key)){
                                al.add(key);
                            }
                        }

                    } while (c.moveToNext());
                }
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return al;
    }
    public void saveSteps(String steps){
        try {
            if (!opened) open();
            if(opened){
                // Expected input is 'date#HH_steps,HH_steps,...#sessionSteps'; with fewer than
                // three '#' sections nothing is saved.
                String[] parts = steps.split("#");
                if (parts.length > 2) {
                    String[] stepsArray = parts[1].split(",");
                    String date = parts[0] + " ";
                    String tempSteps = parts[2];
                    // legLength is divided by 100 for the stride: with legLength "75", a 1000-step
                    // hour gets distance 750. A non-numeric legLength or weight throws
                    // NumberFormatException, which is not caught here.
                    float stride = Float.parseFloat(activity.state.legLength) / 100f;
                    float weight = Float.parseFloat(activity.state.weight);
                    // With the added space this length is 11 only for a 10-character date; any
                    // other length skips both the hourly rows and the session update.
                    if (date.length() == 11) {
                        for (String stepsRegister : stepsArray) {
                            String[] stepsRegisterParts = stepsRegister.split("_");
                            String dateTime = date + stepsRegisterParts[0];
                            // Each register is 'HH_steps' and the length of 13 admits only
                            // two-character hours: '07_120' is saved, while '7_120' gives 12 and
                            // is skipped.
                            if (dateTime.length() == 13) {
                                ContentValues values = new ContentValues();
                                values.put("steps_", stepsRegisterParts[1]);
                                // Zero-step hours are stored with duration 1 and no calories or
                                // distance, so they still pass listPeriods' duration_ > 0 filter.
                                if (stepsRegisterParts[1].equals("0")) {
                                    values.put("duration_", 1);
                                    values.put("calories_", 0);
                                    values.put("distance_", 0);
                                } else {
                                    int stepsValue = Integer.parseInt(stepsRegisterParts[1]);
                                    int duration = StepUtils.calculateDuration(stepsValue);
                                    float calories = StepUtils.calculateCalories(stepsValue, stride, weight);
                                    float distance = stepsValue * stride;
                                    values.put("duration_", duration);
                                    values.put("calories_", calories);
                                    values.put("distance_", distance);
                                }
                                // Matching on the 'YYYY-MM-DD HH' prefix makes this an upsert: the
                                // first save inserts with ':00' appended, and later saves for that
                                // hour overwrite steps and derived values instead of adding to
                                // them, leaving date_ as it was.
                                String query = "Select * from tb_pedometer where date_ like ?";
                                Cursor cursor = database.rawQuery(query, new String[]{dateTime + "%"});
                                if (cursor.getCount() <= 0) {
                                    values.put("date_", dateTime+":00");
                                    database.insert("tb_pedometer",
                                            null,
                                            values);
                                } else {
                                    database.update("tb_pedometer",
                                            values,
                                            "date_ like ?", new String[]{dateTime + "%"});
                                }
                                cursor.close();
                            }
                        }
                        // A negative sessionSteps such as "-1" leaves the session untouched; zero
                        // still updates it, with stopMeter set.
                        if (!tempSteps.equals("-1") && Integer.parseInt(tempSteps) >= 0) {
                            int s = Integer.parseInt(tempSteps);
                            int d = StepUtils.calculateDuration(s);
                            float c = StepUtils.calculateCalories(s, stride, weight);
                            float dis = s * stride;
                            boolean stopMeter = (Integer.parseInt(tempSteps)==0);
                            activity.tracker.updateSessionData(s,d,c,dis,stopMeter);
                        }
                        // Posted through runOnUiThread so the tracker call runs on the UI thread,
                        // after the hourly rows are written.
                        activity.runOnUiThread(() -> updateUi(parts));
                    }
                }
            }
        }
        catch (SQLException e) {
            // Only SQLException is caught; parse errors and a register without '_' reach the
            // caller, possibly after some hours were already written.
            e.printStackTrace();
        }
    }
}
