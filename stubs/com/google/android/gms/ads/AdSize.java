/* Stand-in for the AdMob SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
