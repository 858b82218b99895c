/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
