/*
 * Receives calls from the page in the WebView and turns them into native work on the hosting
 * MainActivity. call carries a short action code and hands it to dispatchAction on the UI thread.
 * dispatchAction routes the code to the tracker, the actions helper, the ad manager, the saved
 * state or the activity itself. call2 and call3 instead write one integer or string straight into
 * AppState fields, AppActions flags or the tracker, on the calling thread. Those AppState writes
 * are persisted only when the page later sends "stc". Unknown codes and keys do nothing.
 */
package com.weltevo.stepcounter365.core;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.weltevo.stepcounter365.MainActivity;

/**
 * JavaScript bridge exposed to the WebView for calling native actions and
 * updating native state values.
 */
public class JsBridge {

    private final MainActivity activity;

    public JsBridge(Context context) {
        // The cast requires the context to be the MainActivity instance. Any other context throws
        // ClassCastException here.
        this.activity = (MainActivity) context;
    }


    /**
     * WebView invokes interface methods on a background thread, so the action is posted to the UI
     * thread before it touches views or activity state.
     */
    @JavascriptInterface
    public void call(String action, int value) {
        activity.runOnUiThread(() -> dispatchAction(action));
    }

    /**
     * The o/c pairs record whether the web menu (do/dc) and the exit dialog (po/pc) are open.
     * MainActivity.onBackPressed reads these flags to decide whether back closes one of them.
     */
    @JavascriptInterface
    public void call2(String key, int value) {
        // A null key makes the String switch throw NullPointerException. Unmatched keys fall
        // through with no effect.
        switch (key) {
            case "ha":
                activity.state.historyActive = value;
                break;
            case "hda":
                activity.state.historyDateActive = value;
                break;
            case "pc":
                activity.actions.exitDialogOpen = false;
                break;
            case "po":
                activity.actions.exitDialogOpen = true;
                break;
            case "dc":
                activity.actions.menuOpen = false;
                break;
            case "do":
                activity.actions.menuOpen = true;
                break;
        }
    }

    /**
     * Values are stored exactly as given, with no parsing or range checks. They reach
     * SharedPreferences only on a later saveState.
     */
    @JavascriptInterface
    public void call3(String key, String value) {
        switch (key) {
            case "sw":
                activity.state.weight = value;
                break;
            case "sh":
                activity.state.height = value;
                break;
            case "ssl":
                activity.state.legLength = value;
                break;
            case "sslcb":
                activity.state.legLengthCb = value;
                break;
            case "ss":
                activity.state.sensitivity = value;
                break;
            case "sfd":
                activity.state.firstDay = value;
                break;
            case "dasy":
                // Goes through saveEntry, whereas "dasd" assigns entryDate directly.
                // activity.tracker must be non-null, since this switch has no null checks.
                activity.tracker.saveEntry(value);
                break;
            case "dasd":
                activity.tracker.entryDate = value;
                break;
            case "skg":
                activity.state.activeKg = value;
                break;
            case "skm":
                activity.state.activeKm = value;
                break;
            case "ssg":
                activity.state.goal = value;
                break;
            case "sdr":
                activity.state.dailyRestart = value;
                break;
        }
    }

    /**
     * Dispatches string-based actions from the WebView on the UI thread.
     */
    private void dispatchAction(String action) {
        // Every case checks its target for null before calling, except drc and bso. These codes
        // are separate from call3's keys, so "sh" means share here but height there.
        switch (action) {
            case "rs":
                if (activity.tracker != null) {
                    activity.tracker.resetStepData();
                }
                break;
            case "pp":
                if (activity.actions != null) {
                    activity.actions.openPrivacyPolicy();
                }
                break;
            case "sc":
                if (activity.tracker != null) {
                    activity.tracker.updateScore();
                }
                break;
            case "ma":
                if (activity.actions != null) {
                    activity.actions.openDeveloperPage();
                }
                break;
            // openRatingStore also sets state.rated, which stops MainActivity.promptRate from
            // asking again, and persists once state is saved.
            case "ra":
                if (activity.actions != null) {
                    activity.actions.openRatingStore();
                }
                break;
            case "sh":
                if (activity.actions != null) {
                    activity.actions.shareApp();
                }
                break;
            case "ps":
                if (activity.tracker != null) {
                    activity.tracker.stopSession();
                }
                break;
            case "pl":
                if (activity.tracker != null) {
                    activity.tracker.startNewSession();
                }
                break;
            case "i":
                if (activity.tracker != null) {
                    activity.tracker.initWebPage();
                }
                break;

            // rf runs the same refresh that MainActivity.onResume performs after a pause.
            case "rf":
                if (activity.tracker != null) {
                    activity.tracker.refreshDisplay();
                }
                break;
            case "dar":
                if (activity.tracker != null) {
                    activity.tracker.showAddDialog();
                }
                break;

            // data
            case "stc":
                // Persists every AppState value that call2 and call3 have written so far.
                if (activity.state != null) {
                    activity.state.saveState();
                }
                break;
            case "stcs":
                if (activity.tracker != null) {
                    activity.tracker.saveSettings();
                }
                break;

            // ads
            case "al":
                // The page must send al and let the load finish before as can show anything,
                // because showInterstitial needs a stored ad.
                if (activity.adManager != null) {
                    activity.adManager.loadInterstitial();
                }
                break;
            case "as":
                if (activity.adManager != null) {
                    activity.adManager.showInterstitial();
                }
                break;

            // misc
            case "l":
                if (activity.tracker != null) {
                    // The lock overlay is reached through the tracker here, not through
                    // AppActions.showLockDialog.
                    activity.tracker.showLockDialog();
                }
                break;


            case "drc":
                // Stops the step service through the tracker and then finishes the activity.
                activity.exitApp();
                break;

            case "bso":
                activity.actions.openBatterySettings();
                break;

            // history
            case "hn":
                if (activity.tracker != null) {
                    activity.tracker.nextHistory();
                }
                break;
            case "hp":
                if (activity.tracker != null) {
                    activity.tracker.prevHistory();
                }
                break;
            case "hr":
                if (activity.tracker != null) {
                    activity.tracker.reloadHistory();
                }
                break;
            case "htn":
                if (activity.tracker != null) {
                    activity.tracker.nextTablePage();
                }
                break;
            case "htp":
                if (activity.tracker != null) {
                    activity.tracker.prevTablePage();
                }
                break;
            case "htb":
                if (activity.tracker != null) {
                    activity.tracker.loadTable();
                }
                break;

            case "hcp":
                if (activity.tracker != null) {
                    activity.tracker.prevCalendarMonth();
                }
                break;

            case "hcn":
                if (activity.tracker != null) {
                    activity.tracker.nextCalendarMonth();
                }
                break;
            case "hcl":
                if (activity.tracker != null) {
                    activity.tracker.loadCalendar();
                }
                break;


            case "rla":
                if (activity.actions != null) {
                    // Clears the rating flag, which otherwise makes MainActivity.onBackPressed
                    // ignore back presses, and also clears menuOpen.
                    activity.actions.resetDialogs();
                }
                break;

        }
    }

}
