/* Stand-in for the AppNext SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private String placementId;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** Nothing listens for a banner's outcome here; no ad comes. */
    public void loadAd(BannerAdRequest request) {
        Log.d("AppNext", "load " + placementId);
    }
}
