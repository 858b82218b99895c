/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
