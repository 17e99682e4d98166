package com.weltevo.stepcounter365.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Minimal SQLite helper that creates a single table using the provided SQL.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final String createSql;
    private final String tableName;

    /**
     * Creates a helper for a specific table and SQL statement.
     *
     * @param context   application context
     * @param databaseName database file name
     * @param tableName table name for drop/recreate on upgrade
     * @param createSql SQL create statement
     */
    public DatabaseHelper(Context context, String databaseName, String tableName, String createSql) {
        // The version is fixed at 1, so onUpgrade runs only if this number is raised. A null
        // factory means the default cursor is used.
        super(context, databaseName, null, 1);
        this.tableName = tableName;
        this.createSql = createSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failure is printed and swallowed, so the database still opens without the table.
            db.execSQL(createSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // An upgrade drops the table and all its rows, with no migration. tableName is put
            // into the SQL as is.
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
