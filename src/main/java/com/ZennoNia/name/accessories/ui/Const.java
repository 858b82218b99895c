/*
 * Wraps a context for a connectivity check and two ad fallback chains. native_big_ads asks AdMob
 * for a native ad, and load_banner asks it for a banner. An AdMob failure moves on to
 * loadFacebookNative with the matching Facebook id, and a Facebook error loads the AppNext banner.
 * A loaded AdMob or Facebook ad makes showAd replace the container's content with the given
 * layout. The chains run through callbacks, so each method returns before any ad has loaded.
 */
package com.ZennoNia.name.accessories.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import selfiecamera.beaytucam.camera.beautyplus.R;

/**
 * Native ads and banners with the ids SplashActivity fetched, in the splash's order: AdMob, on its
 * failure Facebook, on that failure AppNext. As in the splash, an id of "NA" ends the chain there.
 */
public class Const {
    private final Context context;

    public Const(Context context) {
        this.context = context;
    }

    /**
     * Returns false when there is no active network, and true while one is connected or still
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void native_big_ads(final FrameLayout adContainer, final int bigLayout, final BannerView banner,
                               final NativeAdLayout nativeAdLayout, final int smallLayout) {
        AdLoader adLoader = new AdLoader.Builder(context, SplashActivity.AdMob_Native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        showAd(adContainer, bigLayout);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The Facebook fallback fills nativeAdLayout with smallLayout rather than
                        // adContainer, so the two networks use separate containers.
                        loadFacebookNative(new NativeAd(context, SplashActivity.FB_Native), nativeAdLayout,
                                smallLayout, banner);
                    }
                })
                .build();
        // The loader is built in every case, but with the id "NA" no request is sent, so neither
        // callback runs and the fallbacks are never reached.
        if (!SplashActivity.AdMob_Native.equals("NA")) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    public void load_banner(final BannerView banner, FrameLayout admobContainer, final LinearLayout fbContainer,
                            AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(SplashActivity.AdMob_Banner);
        adView.setAdSize(adSize);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The banner chain falls back to a Facebook native banner, shown with the small
                // native layout in fbContainer.
                loadFacebookNative(new NativeBannerAd(context, SplashActivity.FB_Banner), fbContainer,
                        R.layout.native_small, banner);
            }
        });
        // The view joins admobContainer only when an id exists; with "NA" nothing is added or
        // loaded, and the Facebook and AppNext steps are skipped.
        if (!SplashActivity.AdMob_Banner.equals("NA")) {
            admobContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private void loadFacebookNative(NativeAd nativeAd, final ViewGroup container, final int layout,
                                    final BannerView banner) {
        nativeAd.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Facebook failed too, so the AppNext banner is the last try.
                banner.setPlacementId(SplashActivity.AppNextBanner);
                // The placement id is set before the check, so with "NA" the banner holds that id
                // but no request is made.
                if (!SplashActivity.AppNextBanner.equals("NA")) {
                    banner.loadAd(new BannerAdRequest());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showAd(container, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // If the Facebook id is "NA", the listener is attached but nothing loads, so the AppNext
        // step is not reached either.
        if (!nativeAd.getPlacementId().equals("NA")) {
            nativeAd.loadAd();
        }
    }

    private void showAd(ViewGroup container, int layout) {
        container.removeAllViews();
        LayoutInflater.from(context).inflate(layout, container, true);
    }
}
