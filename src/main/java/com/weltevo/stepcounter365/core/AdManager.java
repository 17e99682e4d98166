/*
 * Places a banner ad in the activity's ad container and manages one interstitial ad, allowing a
 * new interstitial request only after a ten-minute gap stored in AppState. The constructor runs
 * initAds at once. initAds clears the initializing flag that MainActivity.onBackPressed checks,
 * hides the loading overlay, loads the banner, and schedules a second loadBanner. The web page
 * drives the interstitial through the bridge's "al" and "as" codes. loadInterstitial must complete
 * a load before showInterstitial can display anything.
 */
package com.weltevo.stepcounter365.core;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.R;

/**
 * Handles AdMob initialization for interstitial and banner ads.
 */
public class AdManager {

    private final MainActivity activity;
    /**
     * Holds the ad from a successful load until it is dismissed or fails to show. While it is
     * non-null, loadInterstitial requests nothing new.
     */
    private InterstitialAd interstitialAd;

    public boolean initializing = true;
    private boolean bannerLoaded = false;
    /**
     * Set once an interstitial has been shown. While it is true, both loadInterstitial and
     * showInterstitial do nothing.
     */
    public boolean interstitialShown = false;

    public AdManager(MainActivity activity) {
        this.activity = activity;
        initAds();
    }


    /**
     * Returns true when more than 600 seconds (10 × 60) separate now from state.lastAppTime in
     * either direction, and then stamps lastAppTime with now. For example, last 1000 and now 1700
     * gives 700 > 600, so the result is true and the stamp becomes 1700. Now 1300 gives false. Any
     * exception, such as a null state, yields false.
     */
    private boolean shouldRequestAd() {
        try {
            long currentTime = System.currentTimeMillis() / 1000L;
            if (Math.abs(currentTime - activity.state.lastAppTime) > 60L * 10L) {
                activity.state.lastAppTime = currentTime;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Pre-loads an interstitial ad.
     */
    public void loadInterstitial() {
        try {
            // shouldRequestAd comes last in the condition, so the time stamp is only spent when no
            // ad is held and none has been shown.
            if (interstitialAd == null && !interstitialShown && shouldRequestAd()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                // The ad is kept for showInterstitial. The callbacks below clear
                                // it on dismissal or show failure, which lets a later
                                // loadInterstitial request another, subject to the flag and the
                                // interval.
                                interstitialAd = ad;
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        if (activity.tracker != null) {
                                            activity.tracker.resetAfterAd();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                interstitialAd = null;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a previously loaded interstitial once.
     */
    public void showInterstitial() {
        try {
            if (interstitialAd != null && !interstitialShown) {
                interstitialAd.show(activity);
                // The flag is set after show returns, so if show throws it stays false and a later
                // call can try again.
                interstitialShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the banner ad into the layout.
     */
    public void loadBanner() {
        if (bannerLoaded) {
            return;
        }
        try {
            RelativeLayout ad = activity.findViewById(R.id.a);
            AdView adBanner = new AdView(activity);
            adBanner.setAdSize(AdSize.BANNER);
            adBanner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            ad.addView(adBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adBanner.loadAd(adRequest);
            // Set only after loadAd has been called. An exception earlier in this block leaves it
            // false, so the delayed call from initAds tries again; after a success, that call
            // returns at once.
            bannerLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes ad loading with a backup load in case the first load fails.
     */
    public void initAds() {
        // Cleared first because MainActivity.onBackPressed ignores back presses while this flag is
        // true.
        initializing = false;
        // hideOverlay looks up the loading layout, so the content view must already be set, as
        // onCreate does before initManagers.
        activity.hideOverlay();
        loadBanner();
        // Retry loading the banner after a delay in case the first attempt fails.
        new Handler().postDelayed(this::loadBanner, 10000L);
    }

}
