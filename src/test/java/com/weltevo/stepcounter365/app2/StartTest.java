/*
 * Runs the app host under Robolectric and checks start-up: the view with id l is hidden, the asset
 * page is loaded with default settings in its query string and data mentioning window.js_init, and
 * sending i yields js_init and js_display calls.
 */
package com.weltevo.stepcounter365.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weltevo.stepcounter365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startBuildsPageWithSettingsAndPageLoadSendsInit() {
        AppHost host = new AppHost();
        assertEquals(View.GONE, host.activity.findViewById(R.id.l).getVisibility());
        String base = host.page.getLastLoadDataWithBaseURL().baseUrl;
        // Only the start and end of the base URL are checked, so parameters between them may vary;
        // passing the URL as the message shows it on failure.
        assertTrue(base, base.startsWith("file:///android_asset/?lng=en&s=.&dft=DMY&skm=1&skg=1&sw=80&sh=180&ssl=74"));
        assertTrue(base, base.endsWith("&ssg=10000&sfd=3&sdr=1&ha=1&hda=1"));
        assertTrue(host.page.getLastLoadDataWithBaseURL().data.contains("window.js_init"));

        host.send("i");
        String init = host.last("js_init");
        assertNotNull(init);
        assertTrue(init, init.startsWith("javascript:js_init(2,'Mon_Tue_Wed_Thu_Fri_Sat_Sun','Jan_Feb_"));
        assertNotNull(host.last("js_display"));
    }
}
