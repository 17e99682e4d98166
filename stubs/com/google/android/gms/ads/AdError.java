// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members that
// AdManager calls, so that its banner and interstitial flow runs without the real SDK.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
