package com.weltevo.stepcounter365;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weltevo.stepcounter365.app2.PedometerDatabase2;
import com.weltevo.stepcounter365.app2.StepData;
import com.weltevo.stepcounter365.core.AdManager;
import com.weltevo.stepcounter365.core.AppActions;
import com.weltevo.stepcounter365.core.AppState;

/**
 * Hosts the app's WebView UI and owns the shared managers. Later fields are created from earlier
 * ones, so the order in onCreate matters.
 */
public class MainActivity extends Activity {

    public WebView webView;
    public AppState state;
    public AppActions actions;
    public StepData tracker;
    public AdManager adManager;
    public PedometerDatabase2 database;

    private boolean paused = false;

    /**
     * Hides the splash/loading overlay.
     */
    public void hideOverlay() {
        LinearLayout loading = findViewById(R.id.l);
        loading.setVisibility(View.GONE);
    }

    /**
     * Prompts the user for a rating when criteria are met.
     */
    public void promptRate() {


        // rateCount goes up by one on every onPause and is reset to 0 by rateApp. With the default
        // of 3, the first prompt comes after 7 pauses.
        if (state != null && !state.rated && state.rateCount >= 10 && actions != null) {
            actions.rateApp();
        }
    }

    /**
     * Initializes the shared managers used across activity lifecycle events.
     */
    public void initManagers() {
        actions = new AppActions(this);
        database = new PedometerDatabase2(this);
        tracker = new StepData(this);
        adManager = new AdManager(this);
    }

    /**
     * Stops tracking and exits the app.
     */
    public void exitApp() {
        tracker.stopStepService();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ignored while the ad manager is still initializing, and while a rating prompt or the lock overlay is shown.
        if (adManager == null || !adManager.initializing) {
            if (actions != null && (actions.rating || actions.lockVisible)) {
                // user cannot exit during rating or lock screen.
            } else if (actions != null && actions.menuOpen) {
                actions.closeMenu();
            } else if (actions != null && actions.exitDialogOpen) {
                actions.closeExitDialog();
            } else if (actions != null && tracker != null && tracker.walkState.status == 2) {
                actions.exitPage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        state = new AppState(this);
        // The managers run findViewById in their constructors, and AdManager hides the overlay
        // right away. So this must follow setContentView, and state must already exist for the
        // managers to read.
        initManagers();
    }

    @Override
    protected void onDestroy() {
        try {
            if (tracker != null) {
                tracker.unbindStepService();
                if (tracker.receiver != null) {
                    // Runs after unbindStepService(). Exceptions are caught so that
                    // super.onDestroy() is always reached.
                    unregisterReceiver(tracker.receiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        try {
            // Each pause counts toward the rating threshold, and state is committed before the
            // database is closed.
            state.rateCount += 1;
            state.saveState();
            paused = true;
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            // Skips the onResume that follows onCreate. paused is never set back to false, so
            // every later resume calls tracker.refreshDisplay().
            if (paused && tracker != null) {
                tracker.refreshDisplay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
