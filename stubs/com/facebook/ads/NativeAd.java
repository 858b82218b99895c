/* Stand-in for the Facebook Audience Network SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private final LoadAdConfigBuilder config = new LoadAdConfigBuilder(this);

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return config;
    }

    public void loadAd() {
        config.load();
    }

    public boolean isAdLoaded() {
        return false;
    }
}
