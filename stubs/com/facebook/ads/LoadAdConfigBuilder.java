/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** What buildLoadAdConfig() of each ad hands out: the listener set here hears that ad's loads. */
public class LoadAdConfigBuilder {
    private final Ad ad;
    private AdListener listener;

    LoadAdConfigBuilder(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfigBuilder withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    void load() {
        Log.d("Facebook", "load " + ad.getPlacementId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError());
                }
            }
        });
    }
}
