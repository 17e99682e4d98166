/*
 * Holds the app's settings, counters and timing stamps as public fields, and copies them to and
 * from the private "data_state" SharedPreferences file. The constructor loads the saved values
 * right away. Other classes then read and change the fields directly, and nothing is stored until
 * saveState runs, as MainActivity.onPause and the bridge's "stc" code do. loadState and saveState
 * must list the same keys with the same types, so a new field needs a matching line in each.
 */
package com.weltevo.stepcounter365.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and persists app preferences and step counters.
 */
@SuppressLint("CommitPrefEdits")
public class AppState {

    private SharedPreferences data;
    /**
     * One editor is created in the constructor and reused by every saveState.
     */
    private SharedPreferences.Editor dataEditor;

    /**
     * Seconds since the epoch of the last interstitial request. AdManager compares it against a
     * 600-second interval.
     */
    public long lastAppTime = 0L;
    /**
     * Starts at 3 on a fresh install. MainActivity adds one per onPause and checks for a prompt
     * once it reaches 10, so the first check comes after seven pauses. AppActions.rateApp then
     * resets it to 0.
     */
    public int rateCount = 3;
    /**
     * Seconds stamp of the last rating prompt. AppActions prompts again only after more than 86400
     * seconds have passed.
     */
    public long rateTime = 0L;
    public boolean rated = false;


    /**
     * Settings are kept as strings, the form in which the bridge's call3 delivers them. These
     * initializers are the defaults until a saved value exists.
     */
    public String activeKm = "1";
    public String activeKg = "1";
    public String weight = "80";
    public String height = "180";
    public String legLength = "74";
    public String legLengthCb = "1";
    public String sensitivity = "75";
    public String goal = "10000";
    public String firstDay = "3";
    public String dailyRestart = "1";


    /**
     * Counters are plain fields with no checks here. Other classes update them, and they are saved
     * only with everything else in saveState.
     */
    public int stepsCount = 0;
    public int durationCount = 0;
    public float caloriesCount = 0.0f;
    public float distanceCount = 0;


    public int stepsTotal = 0;
    public int durationTotal = 0;
    public float caloriesTotal = 0.0f;
    public float distanceTotal = 0;


    public long stepsScore = 0;
    public float caloriesScore = 0.0f;


    public int historyActive = 1;
    public int historyDateActive = 1;


    public long startDate = 0;
    public boolean firstRun = true;


    /**
     * Initializes shared preferences storage for persistent app state.
     */
    public AppState(Context context) {
        try {
            // If this throws, data and dataEditor stay null and every field keeps its initializer.
            // Later saveState calls then fail inside their own try block.
            data = context.getSharedPreferences("data_state", Context.MODE_PRIVATE);
            dataEditor = data.edit();
            loadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads saved values from shared preferences into memory.
     */
    public void loadState() {
        // Restore last saved values from shared preferences.
        lastAppTime = data.getLong("APP_T", lastAppTime);
        // Each getter uses the field's current value as its default, so a key that was never saved
        // leaves the initializer in place. A key saved with a different type makes the getter
        // throw ClassCastException, which only the constructor's try block catches.
        rateCount = data.getInt("APP_RATE", rateCount);
        rateTime = data.getLong("APP_RATE_T", rateTime);
        rated = data.getBoolean("RATED", rated);


        // ACTIVE_km and ACTIVE_kg keep their lowercase suffix. Each key must match its saveState
        // counterpart exactly.
        activeKm = data.getString("ACTIVE_km", activeKm);
        activeKg = data.getString("ACTIVE_kg", activeKg);
        weight = data.getString("WEIGHT", weight);
        height = data.getString("HEIGHT", height);
        legLength = data.getString("LENGTH", legLength);
        legLengthCb = data.getString("LENGTH_CB", legLengthCb);
        sensitivity = data.getString("SENSITIVITY", sensitivity);
        goal = data.getString("GOAL", goal);
        firstDay = data.getString("FIRST_DAY", firstDay);
        dailyRestart = data.getString("DAILY_RESTART", dailyRestart);


        stepsCount = data.getInt("STEPS_COUNT", stepsCount);
        durationCount = data.getInt("DURATION_COUNT", durationCount);
        caloriesCount = data.getFloat("CALORIES_COUNT", caloriesCount);
        distanceCount = data.getFloat("DISTANCE_COUNT", distanceCount);


        stepsTotal = data.getInt("STEPS_TOTAL", stepsTotal);
        durationTotal = data.getInt("DURATION_TOTAL", durationTotal);
        caloriesTotal = data.getFloat("CALORIES_TOTAL", caloriesTotal);
        distanceTotal = data.getFloat("DISTANCE_TOTAL", distanceTotal);


        stepsScore = data.getLong("STEPS_SCORE", stepsScore);
        caloriesScore = data.getFloat("CALORIES_SCORE", caloriesScore);


        historyActive = data.getInt("HISTORY_ACTIVE", historyActive);
        historyDateActive = data.getInt("HISTORY_DATE_ACTIVE", historyDateActive);


        startDate = data.getLong("START_DATE", startDate);
        firstRun = data.getBoolean("FIRST", firstRun);
    }

    /**
     * Persists the current step counters and settings to shared preferences.
     */
    public void saveState() {
        try {
            dataEditor.putLong("APP_T", lastAppTime);
            dataEditor.putInt("APP_RATE", rateCount);
            dataEditor.putLong("APP_RATE_T", rateTime);
            dataEditor.putBoolean("RATED", rated);



            dataEditor.putString("ACTIVE_km", activeKm);
            dataEditor.putString("ACTIVE_kg", activeKg);
            dataEditor.putString("WEIGHT", weight);
            dataEditor.putString("HEIGHT", height);
            dataEditor.putString("LENGTH", legLength);
            dataEditor.putString("LENGTH_CB", legLengthCb);
            dataEditor.putString("SENSITIVITY", sensitivity);
            dataEditor.putString("GOAL", goal);
            dataEditor.putString("FIRST_DAY", firstDay);
            dataEditor.putString("DAILY_RESTART", dailyRestart);


            dataEditor.putInt("STEPS_COUNT", stepsCount);
            dataEditor.putInt("DURATION_COUNT", durationCount);
            dataEditor.putFloat("CALORIES_COUNT", caloriesCount);
            dataEditor.putFloat("DISTANCE_COUNT", distanceCount);


            dataEditor.putInt("STEPS_TOTAL", stepsTotal);
            dataEditor.putInt("DURATION_TOTAL", durationTotal);
            dataEditor.putFloat("CALORIES_TOTAL", caloriesTotal);
            dataEditor.putFloat("DISTANCE_TOTAL", distanceTotal);


            dataEditor.putLong("STEPS_SCORE", stepsScore);
            dataEditor.putFloat("CALORIES_SCORE", caloriesScore);

            dataEditor.putInt("HISTORY_ACTIVE", historyActive);
            dataEditor.putInt("HISTORY_DATE_ACTIVE", historyDateActive);


            dataEditor.putLong("START_DATE", startDate);
            dataEditor.putBoolean("FIRST", firstRun);

            // commit writes synchronously before returning, so the values are on disk by the time
            // onPause continues.
            dataEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
