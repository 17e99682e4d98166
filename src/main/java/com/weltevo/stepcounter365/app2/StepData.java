package com.weltevo.stepcounter365.app2;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.core.WalkState;

public class StepData {
    private final MainActivity activity;
    public WalkState dataStore;
    private final Handler handler;
    private final String dailyRestartText;
    private final HistoryController callback;
    Service_ service;
    private boolean pageReady = false;
    public int steps = 0, distanceUnit = 0;
    public float calories = 0f, calories2 = 0f;
    public int height = 0, duration = 0;
    public float autoStepLength = 0;
    public float distanceTotal = 0;
    boolean bound = false;
    public String statusText = "";

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                // A broadcast with no action makes the String switch throw NullPointerException,
                // which the catch below absorbs, so such intents are dropped; unknown actions
                // match no case and change nothing.
                switch (intent.getAction()) {
                    case "SC2":
                        // Only unit and duration change here; every other field keeps its last
                        // received value.
                        distanceUnit = intent.getIntExtra("T", distanceUnit);
                        duration = intent.getIntExtra("DT", duration);
                        pushGoalToWeb();
                        break;
                    case "SC3":
                        scheduleToast();
                        break;
                    case "SC":
                        // Each extra defaults to the current field, so a broadcast missing a key
                        // keeps the last known value instead of resetting it to zero.
                        steps = intent.getIntExtra("S", steps); //steps
                        calories2 = intent.getFloatExtra("D", calories2);
                        calories = intent.getFloatExtra("C", calories);
                        distanceUnit = intent.getIntExtra("T", distanceUnit); //distanceUnit
                        height = intent.getIntExtra("ST", height); //height
                        duration = intent.getIntExtra("DT", duration);//duration
                        autoStepLength = intent.getFloatExtra("CT", autoStepLength);//autoStepLength
                        distanceTotal = intent.getFloatExtra("DST", distanceTotal);//distanceTotal
                        pushDisplayToWeb();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                // If the binder is not a LocalBinder the cast throws, the catch swallows it, and
                // bound stays false.
                Service_.LocalBinder binder = (Service_.LocalBinder) service;
                StepData.this.service = binder.getService();
                bound = true;
                // The first-run flag is cleared and persisted on the first successful connection
                // only; later connections skip the save.
                if (activity.state.firstRun) {
                    activity.state.firstRun = false;
                    activity.state.saveState();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is reset; the service field still holds the last reference.
            bound = false;
        }
    };

}
