/* Stand-in for the AdMob SDK (not rebuilt): there is no ad server, so every load fails on the main looper. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
    private static final int ERROR_CODE_NO_FILL = 3;

    /** What every AdMob load here comes to: the listener hears the failure on the main looper. */
    void fail(final String adUnitId, final AdListener listener) {
        Log.d("AdMob", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
