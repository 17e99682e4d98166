/*
 * Keeps the pedometer settings and counters as public fields, mirrored in a private
 * SharedPreferences file. The constructor loads every key, callers change the fields directly, and
 * savePrefs writes all the fields back together. Settings are strings that Service_ parses when it
 * needs numbers. Counters are split into current values and totals awaiting the next hourly
 * record, and startDate marks when that period began.
 */
package com.weltevo.stepcounter365.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists app preferences via SharedPreferences.
 * Holds both the settings and the counters.
 */
public class StateStore {

    /**
     * If opening fails in the constructor, prefs and editor stay null and the field defaults
     * remain. savePrefs then throws and prints the exception.
     */
    private SharedPreferences prefs;
    /**
     * One editor is created and reused for every save. The lint suppression on the constructor
     * covers creating it there without committing.
     */
    private SharedPreferences.Editor editor;

    // ── Settings ──────────────────────────────────────────────────
    public String sensitivity = "75";
    public String weight = "80";
    public String height = "180";
    public String length = "74";
    /**
     * Service_ skips the daily counter reset when this is "-1".
     */
    public String dailyRestart = "1";

    // ── Runtime counters (persisted + broadcast) ──────────────────
    public int stepsCount = 0;        // current steps
    public int durationCount = 0;        // current duration
    public float caloriesCount = 0;     // current calories
    public float distanceCount = 0;     // current distance
    public int stepsTotal = 0;        // steps since the last saved record
    public int durationTotal = 0;        // duration since the last saved record
    public float caloriesTotal = 0;     // calories since the last saved record
    public float distanceTotal = 0;     // distance since the last saved record
    public long startDate = 0;         // time of the last saved record
    /**
     * Saved as false after the one-time copy from AppState. While it is true, Service_.onCreate
     * performs that copy.
     */
    public boolean firstStart = true;

    @SuppressLint("CommitPrefEdits")
    public StateStore(Context context) {
        try {
            prefs = context.getSharedPreferences("data_state_service", Context.MODE_PRIVATE);
            editor = prefs.edit();
            // Fields start at their declared defaults, so each getter's default keeps that value
            // when a key is absent.
            loadPrefs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Load all values from SharedPreferences into fields. */
    public void loadPrefs() {
        sensitivity = prefs.getString("SENSITIVITY", sensitivity);
        weight = prefs.getString("WEIGHT", weight);
        height = prefs.getString("HEIGHT", height);
        length = prefs.getString("LENGTH", length);
        dailyRestart = prefs.getString("DAILY_RESTART", dailyRestart);
        stepsCount = prefs.getInt("STEPS_COUNT", stepsCount);
        durationCount = prefs.getInt("DURATION_COUNT", durationCount);
        caloriesCount = prefs.getFloat("CALORIES_COUNT", caloriesCount);
        distanceCount = prefs.getFloat("DISTANCE_COUNT", distanceCount);
        stepsTotal = prefs.getInt("STEPS_TOTAL", stepsTotal);
        durationTotal = prefs.getInt("DURATION_TOTAL", durationTotal);
        caloriesTotal = prefs.getFloat("CALORIES_TOTAL", caloriesTotal);
        distanceTotal = prefs.getFloat("DISTANCE_TOTAL", distanceTotal);
        startDate = prefs.getLong("START_DATE", startDate);
        firstStart = prefs.getBoolean("FIRST_START", firstStart);
    }

    /** Save all fields to SharedPreferences. */
    public void savePrefs() {
        try {
            editor.putString("SENSITIVITY", sensitivity);
            editor.putString("WEIGHT", weight);
            editor.putString("HEIGHT", height);
            editor.putString("LENGTH", length);
            editor.putString("DAILY_RESTART", dailyRestart);
            editor.putInt("STEPS_COUNT", stepsCount);
            editor.putInt("DURATION_COUNT", durationCount);
            editor.putFloat("CALORIES_COUNT", caloriesCount);
            editor.putFloat("DISTANCE_COUNT", distanceCount);
            editor.putInt("STEPS_TOTAL", stepsTotal);
            editor.putInt("DURATION_TOTAL", durationTotal);
            editor.putFloat("CALORIES_TOTAL", caloriesTotal);
            editor.putFloat("DISTANCE_TOTAL", distanceTotal);
            editor.putLong("START_DATE", startDate);
            editor.putBoolean("FIRST_START", firstStart);
            // commit writes synchronously on the calling thread. Because every field is put each
            // time, the stored keys always match the fields as they were at the moment of saving.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
