// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// AdManager calls, so that its banner and interstitial flow runs without the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would show. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing and notifies no listener, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
