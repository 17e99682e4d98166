/*
 * Drives MainActivity's menu, dialogs and back button through AppHost by sending page messages.
 * Each test checks the intents the activity starts, the javascript: URLs it loads and its action
 * flags. Every test builds its own AppHost, so the activity and its started-activity queue begin
 * fresh. started() pops one intent off that queue, so each assertion consumes exactly one start,
 * in order.
 */
package com.weltevo.stepcounter365;

import static com.weltevo.stepcounter365.app2.AppHost.clock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.weltevo.stepcounter365.app2.AppHost;
import com.weltevo.stepcounter365.core.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Pops rather than peeks, so a second call after a single start returns null.
     */
    private static Intent started(AppHost host) {
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void menuSharesOpensPagesAndBatterySettings() {
        AppHost host = new AppHost();
        host.send("sh");
        Intent chooser = started(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, whose text is the app name, a newline and the
        // store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Step Counter\nhttps://play.google.com/store/apps/details?id=com.weltevo.stepcounter365",
                share.getStringExtra(Intent.EXTRA_TEXT));

        host.send("pp");
        assertEquals("http://app.exampledev.example/privacy-policy/?l=en", started(host).getDataString());

        // Opening the menu first shows that a menu action also closes it: after "ma" the page gets
        // js_back and menuOpen is false.
        host.bridge.call2("do", 0);
        host.send("ma");
        assertEquals("market://apps/developer?id=exampledev", started(host).getDataString());
        assertEquals("javascript:js_back()", host.page.getLastLoadedUrl());
        assertFalse(host.activity.actions.menuOpen);
        // only a browser: nothing handles market:
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(host.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=exampledev")), browser);
        // With activity checking on, a market: URI that nothing handles makes the app fall back to
        // the https page registered just above. Checking is turned off again so later starts are
        // not affected.
        shadowOf(host.app).checkActivities(true);
        host.send("ma");
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", started(host).getDataString());
        shadowOf(host.app).checkActivities(false);

        // Two branches: while the package is not exempt, the app asks for the exemption on its own
        // package. Once the shadow PowerManager reports it exempt, the same message opens the
        // all-applications settings list instead.
        host.send("bso");
        Intent ask = started(host);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals("package:com.weltevo.stepcounter365", ask.getDataString());
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations("com.weltevo.stepcounter365", true);
        host.send("bso");
        assertEquals(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, started(host).getAction());
    }

    @Test
    public void ratingIsAskedAfterTenPausesOnceADayUntilRated() {
        AppHost host = new AppHost();
        // Each pause/resume pair counts toward the rating prompt; after these, the next "i" sends
        // js_rate to the page.
        for (int i = 0; i < 7; i++) host.controller.pause().resume();
        host.send("i");
        assertNotNull(host.last("js_rate"));
        // With the rating prompt up, back is consumed and the activity stays.
        host.activity.onBackPressed();
        assertFalse(host.activity.isFinishing());

        // Rating opens the store details page. The further pauses then leave AppState.rated stored
        // as true, so "i" no longer sends js_rate.
        host.send("ra");
        assertEquals("market://details?id=com.weltevo.stepcounter365", started(host).getDataString());
        for (int i = 0; i < 10; i++) host.controller.pause().resume();
        assertTrue(new AppState(host.app).rated);
        // Cleared so last() sees only the calls made after this point.
        host.page.urls.clear();
        host.send("i");
        assertNull(host.last("js_rate"));

        // The flag is set by hand so the test checks only that "rla" clears it.
        host.activity.actions.rating = true;
        host.send("rla");
        assertFalse(host.activity.actions.rating);
    }

    @Test
    public void lockOverlayIgnoresBackUntilUnlocked() {
        AppHost host = new AppHost();
        // Lock is sent while paused. The overlay then swallows back until the unlock button hides
        // the dialogs container, after which back finishes the activity.
        host.send("ps");
        host.send("l");
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.dialogs).getVisibility());
        assertEquals(View.VISIBLE, host.activity.findViewById(R.id.dialog_lock).getVisibility());
        host.activity.onBackPressed();
        assertFalse(host.activity.isFinishing());
        host.activity.findViewById(R.id.btn_unlock).performClick();
        assertEquals(View.GONE, host.activity.findViewById(R.id.dialogs).getVisibility());
        host.activity.onBackPressed();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void backClosesMenuAndExitDialogThenOpensExitPageThenLeaves() {
        AppHost host = new AppHost();
        host.send("i").send("pl");
        // Back unwinds in layers. An open menu ("do") gets js_back. An open exit dialog ("po")
        // gets js_back and clears exitDialogOpen. With nothing open, the page gets js_exit and the
        // activity stays.
        host.bridge.call2("do", 0);
        host.activity.onBackPressed();
        assertEquals("javascript:js_back()", host.page.getLastLoadedUrl());
        host.bridge.call2("po", 0);
        host.activity.onBackPressed();
        assertEquals("javascript:js_back()", host.page.getLastLoadedUrl());
        assertFalse(host.activity.actions.exitDialogOpen);
        host.activity.onBackPressed();
        assertEquals("javascript:js_exit()", host.page.getLastLoadedUrl());
        assertFalse(host.activity.isFinishing());
        // After a pause, back finishes the activity instead of loading js_exit again.
        host.send("ps");
        host.activity.onBackPressed();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void bannerOnceAndOneInterstitialPerTenMinutesThatRestartsTheCount() {
        // Seconds, the unit of lastAppTime, which the checks below set relative to this value.
        long now = clock("2026-03-10 10:20") / 1000;
        AppHost host = new AppHost();
        host.send("i").send("pl");
        // One step while playing, then eleven seconds of looper time, lets the banner be inserted
        // into R.id.a exactly once.
        host.step();
        host.wait(Duration.ofSeconds(11));
        ViewGroup banner = host.activity.findViewById(R.id.a);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The last interstitial was 60 s ago, inside the ten-minute window, so "al" then "as"
        // leave the step count at 1.
        host.activity.state.lastAppTime = now - 60;
        host.send("al").send("as");
        assertEquals(1, host.service().stateStore.stepsCount);

        // At 601 s ago the window has passed, so the interstitial path runs and restarts the count
        // to 0.
        host.activity.state.lastAppTime = now - 601;
        host.send("al").send("as");
        assertEquals(0, host.service().stateStore.stepsCount);

        host.service().stateStore.stepsCount = 5;
        // A lastAppTime of 0 leaves the count of 5 untouched.
        host.activity.state.lastAppTime = 0;
        host.send("al").send("as");
        assertEquals(5, host.service().stateStore.stepsCount);
    }
}
