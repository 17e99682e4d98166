package com.weltevo.stepcounter365.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ShareCompat;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.R;

/**
 * Handles user-triggered actions (store links, sharing, dialogs)
 * and app rating behaviours.
 */
public class AppActions {

    private final MainActivity activity;
    private String playStoreUrl;
    private String marketUrl;
    private final String languageCode;
    private final FrameLayout dialogsLayout;
    private final LinearLayout lockLayout;

    public boolean rating = false;
    public boolean menuOpen = false;
    public boolean exitDialogOpen = false;
    public boolean lockVisible = false;

    /**
     * Creates action handlers tied to the activity context.
     */
    public AppActions(MainActivity activity) {
        // The content view must already be set: the dialog layouts and the unlock button are
        // looked up here, and a missing button throws when the listener is attached.
        this.activity = activity;
        String packageName = activity.getPackageName();
        this.playStoreUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        this.marketUrl = "market://details?id=" + packageName;
        // Appended to the privacy-policy URL as its query value.
        this.languageCode = activity.getString(R.string.lng);
        dialogsLayout = activity.findViewById(R.id.dialogs);
        lockLayout = activity.findViewById(R.id.dialog_lock);
        ImageView unlockButton = activity.findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(this::onUnlockClicked);
    }

    /**
     * Closes all dialogs when the unlock button is pressed.
     */
    private void onUnlockClicked(View view) {
        hideDialogs();
    }

    /**
     * Determines if the daily rating prompt should be shown.
     */
    private boolean isRateDue() {
        try {
            long currentTime = System.currentTimeMillis() / 1000L;
            if (Math.abs(currentTime - activity.state.rateTime) > 60L * 60L * 24L) {
                activity.state.rateTime = currentTime;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the device battery optimization settings for the app.
     */
    @SuppressLint("BatteryLife")
    public void openBatterySettings() {
        try {
            // isIgnoringBatteryOptimizations and the ignore-request action exist from API 23. If
            // the app is already exempt, or on older APIs, the general app list opens instead.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                Intent intent = new Intent();
                String packageName = activity.getPackageName();
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS));
                }
            } else {
                activity.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the hamburger menu and triggers the web callback.
     */
    public void closeMenu() {
        menuOpen = false;
        // The flag is cleared before the web callback. activity.webView must be non-null here.
        activity.webView.loadUrl("javascript:js_back()");
    }

    /**
     * Hides all native dialogs.
     */
    public void hideDialogs() {
        dialogsLayout.setVisibility(View.GONE);
        lockLayout.setVisibility(View.GONE);
        lockVisible = false;
    }

    /**
     * Displays the lock overlay.
     */
    public void showLockDialog() {
        // lockVisible makes onBackPressed ignore Back until hideDialogs clears it.
        lockLayout.setVisibility(View.VISIBLE);
        lockVisible = true;
        dialogsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Prompts the user to rate the app (asks the web layer to show the rating UI).
     */
    public void rateApp() {
        // Reset before the daily check, so reaching 10 pauses within 24 h of the last prompt
        // restarts the count with no prompt shown.
        activity.state.rateCount = 0;
        if (!isRateDue()) {
            return;
        }
        // Stays true until openRatingStore or resetDialogs clears it. Back is ignored while it is
        // true.
        rating = true;
        activity.webView.loadUrl("javascript:js_rate()");
    }

    /**
     * Asks the web layer to show the exit page.
     */
    public void exitPage() {
        try {
            activity.webView.loadUrl("javascript:js_exit()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the developer page in Google Play.
     */
    public void openDeveloperPage() {
        closeMenu();
        // Tries the market: scheme first. If starting it throws, for example when no app handles
        // it, the https page is used.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://apps/developer?id=exampledev")));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=exampledev")));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Closes the exit dialog and triggers the web callback.
     */
    public void closeExitDialog() {
        exitDialogOpen = false;
        activity.webView.loadUrl("javascript:js_back()");
    }

    /**
     * Opens the privacy policy in the browser.
     */
    public void openPrivacyPolicy() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://app.exampledev.example/privacy-policy/?l=" + languageCode)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Play Store listing for the app.
     */
    public void openRatingStore() {
        rating = false;
        // Marked as rated before any intent is started, so the prompt stays off even if both
        // intents fail. It is persisted only by saveState.
        activity.state.rated = true;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Clears the rating and menu flags without navigating.
     */
    public void resetDialogs() {
        rating = false;
        menuOpen = false;
    }

    /**
     * Shares the app link with external apps.
     */
    public void shareApp() {
        try {
            String appName = activity.getString(R.string.app_name) + "\n";
            // The shared text is the app name, a newline, then the web store URL.
            String shareText = appName + playStoreUrl;
            ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(activity);
            shareIntent.setType("text/plain");
            shareIntent.setText(shareText);
            shareIntent.startChooser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
