/*
 * Stores one row per time key in an SQLite table of steps, duration, calories and distance,
 * reached through DatabaseHelper. saveRecord opens the connection on demand, looks for rows whose
 * key starts with the given string, and then inserts a new row or updates the matching ones.
 * open() sets the open flag and close() clears it. The connection stays open between successful
 * saves and is closed only by close() or after a failed save.
 */
package com.weltevo.stepcounter365.app2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.weltevo.stepcounter365.core.DatabaseHelper;

/**
 * Interface to the pedometer database.
 */
public class PedometerDatabase
{
    private SQLiteDatabase db;
    private final DatabaseHelper dbHelper;
    /**
     * Checked by saveRecord and close before they use db. It stays false when open() fails for
     * both writable and readable access.
     */
    public boolean open = false;

    public PedometerDatabase(Context context)
    {
        // The schema gives date_ no unique constraint, so a record's identity rests only on the
        // prefix match in saveRecord.
        dbHelper = new DatabaseHelper(context, "db_pedometer", "tb_pedometer",
            "CREATE TABLE tb_pedometer(_id integer primary key autoincrement not null, " +
            "date_ text not null, steps_ int not null, duration_ int not null, " +
            "calories_ real not null, distance_ real not null)");
    }

    public void close()
    {
        if (db != null && open)
        {
            try
            {
                db.close();
                open = false;
            }
            catch (SQLException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Insert or update a pedometer record.
     * When ignore is set, a record with zero duration is skipped and counts as saved.
     * Uses parameterized queries to prevent SQL injection.
     */
    public boolean saveRecord(String date, int steps, int duration, float calories, float distance,
                              boolean ignore)
    {
        try
        {
            if (!open) open();
            if (open)
            {
                // With ignore set and a duration of 0, no row is written and true is returned. The
                // caller therefore treats the period as saved and clears its totals.
                if (!ignore || duration != 0)
                {
                    ContentValues cv = new ContentValues();
                    cv.put("date_", date);
                    cv.put("steps_", steps);
                    cv.put("duration_", duration);
                    cv.put("calories_", calories);
                    cv.put("distance_", distance);
                    // Use parameterized query to prevent SQL injection
                    String testQuery = "Select * from tb_pedometer where date_ like ?";
                    // The trailing % makes this a prefix match. Any row whose date_ starts with
                    // date counts as existing, so a repeat save for the same key overwrites that
                    // row instead of adding another.
                    Cursor c = db.rawQuery(testQuery, new String[]{date + '%'});
                    int count = c.getCount();
                    c.close();
                    if (count <= 0)
                    {
                        return (db.insert("tb_pedometer", null, cv) > 0);
                    }
                    else
                    {
                        // Rewrites every row matching the prefix. Success means at least one row
                        // changed.
                        return (db.update("tb_pedometer", cv, "date_ like ?",
                                new String[]{date + '%'}) > 0);
                    }
                }
                else
                {
                    return true;
                }
            }
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        // Reached after a SQLException, or when open() could not get a database. Closing here
        // makes the next save reopen the connection.
        if (open) close();
        return false;
    }

    public void open()
    {
        try
        {
            // Open the database for writing
            db = dbHelper.getWritableDatabase();
            open = true;
        }
        catch (SQLException ex)
        {
            try
            {
                // Open database for reading only
                db = dbHelper.getReadableDatabase();
                open = true;
            }
            catch (SQLException ex1)
            {
                open = false;
            }
        }
    }
}
