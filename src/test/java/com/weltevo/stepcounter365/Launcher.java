/*
 * Boots the launcher activity through AppHost and prints what the WebView was handed. It then
 * replays the page's startup messages and lets three seconds of looper time pass. Finally it
 * prints every URL sent to the page and whether the step service ended up bound.
 */
package com.weltevo.stepcounter365;

import com.weltevo.stepcounter365.app2.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app on Robolectric as a phone would: `mvn -q test -Dtest=Launcher`. The page's
 * script does not run here, so this sends what the loaded page sends by itself: "i", then "pl"
 * from js_init. It prints what the WebView was given.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        AppHost host = new AppHost();
        System.out.println("started: " + host.activity.getClass().getName());
        System.out.println("base URL: " + host.page.getLastLoadDataWithBaseURL().baseUrl);
        System.out.println("page: " + host.page.getLastLoadDataWithBaseURL().data.length() + " characters");
        host.send("i").send("pl");
        host.wait(Duration.ofSeconds(3));
        for (String url : host.page.urls) {
            System.out.println(url);
        }
        System.out.println("service bound: " + host.bound());
    }
}
