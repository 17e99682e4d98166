package com.weltevo.stepcounter365.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class WalkState {

    private SharedPreferences data;
    private SharedPreferences.Editor dataEditor;

    /**
     * The session's status: 2 while counting, 1 when stopped. The default of 2 is the value at
     * which MainActivity.onBackPressed opens the web exit page.
     */
    public int status = 2;

    /**
     * Initializes shared preferences storage for persistent app state.
     */
    public WalkState(Context context) {
        try {
            data = context.getSharedPreferences("data_state_service2", Context.MODE_PRIVATE);
            dataEditor = data.edit();
            loadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadState() {
        status = data.getInt("WALK", status);
    }

    public void saveState() {
        try {
            dataEditor.putInt("WALK", status);
            // Synchronous commit. Its boolean result is ignored.
            dataEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
