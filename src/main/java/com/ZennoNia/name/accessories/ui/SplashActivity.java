/*
 * Shows an animated splash screen, requests an ad configuration for this package and then opens
 * ZennoNia_Option, sometimes after an interstitial ad. If the device is offline, or the config
 * request fails or cannot be parsed, the next screen opens after a fixed delay. When the response
 * parses, the IDs go into public static fields that other screens can read. An AdMob interstitial
 * is tried first; if it fails to load, Facebook is tried, and if Facebook reports an error,
 * Appnext is tried. The canLoadInterstitial flag is set by the lifecycle methods and decides
 * whether an ad that has loaded is shown or skipped.
 */
package com.ZennoNia.name.accessories.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selfiecamera.beaytucam.camera.beautyplus.R;

public class SplashActivity extends Activity {
    /**
     * Created in onCreate before fetchConfig adds its request, so fetchConfig depends on onCreate
     * having run first.
     */
    RequestQueue queue;
    /**
     * Delay in milliseconds (1.5 s) used by each path that reaches the next screen without an ad.
     */
    private static int SPLASH_TIME_OUT = 1500;

    /**
     * These stay empty strings until a config response parses. For the three interstitial IDs, the
     * value "NA" makes the matching loader skip that network and go straight to the next screen.
     */
    public static String AppID = "";
    public static String AdMob_Banner = "";
    public static String AdMob_Intter = "";
    public static String AdMob_Native = "";
    public static String AppNextNative = "";
    public static String AppNextInnter = "";
    public static String AppNextBanner = "";
    public static String Admob_reward = "";
    public static String FB_Native = "";
    public static String FB_Innter = "";
    public static String FB_Banner = "";
    /**
     * more_app is set from native code in onCreate. privacy_policy stays null until a config
     * response parses.
     */
    public static String more_app;
    public static String privacy_policy;
    /**
     * True only between onStart and the next onPause, onStop or onDestroy. The ad-loaded callbacks
     * check it, so an ad that finishes loading while the activity is not in the foreground is
     * skipped and the app moves on.
     */
    public boolean canLoadInterstitial = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Applied after setContentView, so the splash layout is drawn without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Animation myanimation = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom_animation);
        findViewById(R.id.icon).startAnimation(myanimation);
        Animation myanimation2 = AnimationUtils.loadAnimation(this, R.anim.fadein);
        findViewById(R.id.logo).startAnimation(myanimation2);

        queue = Volley.newRequestQueue(SplashActivity.this);
        // Only a connected or connecting network triggers the config request. Otherwise no request
        // is made and the next screen opens after the delay.
        if (isOnline()) {
            fetchConfig();
        } else {
            new Handler().postDelayed(new LaunchOptionsRunnable(), SPLASH_TIME_OUT);
        }

        // Runs on both the online and offline paths, independently of the config request.
        more_app = moreapp();

    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, which makes this false. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void fetchConfig() {
        // POSTs to the URL returned by the native stringFromJNI method, with the form body
        // supplied by getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, stringFromJNI(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            // Every value is read from the first element of "result". A missing
                            // key or an empty array throws JSONException, and the catch below
                            // continues to the main screen as when the request fails.
                            AppID = jsonArray.getJSONObject(0).getString("admob_appid");
                            AdMob_Banner = jsonArray.getJSONObject(0).getString("admob_banner");
                            AdMob_Intter = jsonArray.getJSONObject(0).getString("admob_ineterstitial");
                            AdMob_Native = jsonArray.getJSONObject(0).getString("admob_native");
                            AppNextNative = jsonArray.getJSONObject(0).getString("appnext_native");
                            AppNextInnter = jsonArray.getJSONObject(0).getString("appnext_inter");
                            AppNextBanner = jsonArray.getJSONObject(0).getString("appnext_banner");
                            Admob_reward = jsonArray.getJSONObject(0).getString("admob_reward");
                            FB_Native = jsonArray.getJSONObject(0).getString("fb_native");
                            FB_Innter = jsonArray.getJSONObject(0).getString("fb_interstitial");
                            FB_Banner = jsonArray.getJSONObject(0).getString("fb_nativeBanner");
                            privacy_policy = jsonArray.getJSONObject(0).getString("privacy_policy");

                            Log.d("Response",response);

                            if (!response.equals("")) {
                                // AdMob is initialized with the fetched app ID before the first
                                // interstitial is requested in showInterstitial.
                                MobileAds.initialize(SplashActivity.this, AppID);
                                // This one intent is passed along the whole fallback chain, so
                                // every ad network ends up opening the same screen.
                                Intent intent = new Intent(SplashActivity.this, ZennoNia_Option.class);
                                showInterstitial(intent);
                            } else {
                                new Handler().postDelayed(new LaunchOptionsRunnable(), SPLASH_TIME_OUT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure is treated like having no config, so nothing is
                            // initialized and the next screen opens after the delay.
                            new Handler().postDelayed(new LaunchOptionsRunnable(), SPLASH_TIME_OUT);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Continue to the main screen when the config request fails
                        new Handler().postDelayed(new LaunchOptionsRunnable(), SPLASH_TIME_OUT);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("app_package", getPackageName());
                return params;
            }
        };

        queue.add(stringRequest);
    }

    @Override
    public void onStart() {
        // Re-enabled each time the activity becomes visible again.
        canLoadInterstitial = true;
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        canLoadInterstitial = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        canLoadInterstitial = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        canLoadInterstitial = false;
    }

    /**
     * First step of the ad chain. It builds an AdMob interstitial for AdMob_Intter and leaves the
     * outcome to the listener callbacks.
     */
    private void showInterstitial(Intent intent) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final InterstitialAd interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only if it is loaded and the activity is still in the
                    // foreground. Otherwise the ad is skipped and the next screen opens at once.
                    if (interstitialAd.isLoaded()  && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // An AdMob load failure moves on to the Facebook interstitial rather than
                    // straight to the next screen.
                    showFacebookInterstitial(intent);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {
                    // Navigation waits until the user closes the ad.
                    intentAfterInterstitial(intent);
                }
            });

            interstitialAd.setAdUnitId(AdMob_Intter);

            // An ID of "NA" means AdMob is turned off. This goes directly to the next screen and
            // does not try Facebook.
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial(intent);
            }

        } catch (Exception e) {
            // Any exception during setup still moves the user on, so the splash screen cannot be
            // left stuck.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }


    /**
     * Final step of every ad path. finish removes the splash from the back stack, so pressing Back
     * from the next screen does not return here.
     */
    public void intentAfterInterstitial(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Last network in the chain. Every outcome here, including an error, ends in
     * intentAfterInterstitial.
     */
    public void showAppNextInterstitial(Intent intent) {
        try {
            final Interstitial interstitial = new Interstitial(this, AppNextInnter);

            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerPlacementID) {
                    // Uses the same rule as the AdMob listener: the ad is shown only if it is
                    // loaded and the activity is in the foreground.
                    if (interstitial.isAdLoaded() && canLoadInterstitial) {
                        interstitial.showAd();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {

                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    // No further fallback exists after Appnext.
                    intentAfterInterstitial(intent);

                }
            });
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

    //FB InterstitialAd
    public void showFacebookInterstitial(Intent intent) {
        try {
            final com.facebook.ads.InterstitialAd  interstitialAd = new com.facebook.ads.InterstitialAd(this, FB_Innter);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook error falls through to Appnext and not to the next screen.
                    showAppNextInterstitial(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial)
                        interstitialAd.show();
                    else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };

            interstitialAd.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener);
            // An ID of "NA" means Facebook is turned off. This skips the Appnext fallback and goes
            // straight to the next screen.
            if (!interstitialAd.getPlacementId().equals("NA")) {
                interstitialAd.loadAd();
            } else {
                intentAfterInterstitial(intent);
            }

        } catch (Exception exception) {
            intentAfterInterstitial(intent);
            exception.printStackTrace();
        }
    }

    /**
     * Provides the config endpoint URL that fetchConfig sends its POST to.
     */
    public native String stringFromJNI();

    /**
     * Its result is stored in the static more_app field during onCreate.
     */
    public native String moreapp();

    static {
        // Loads the library when the class initializes, before any native method can be called.
        // Without it, stringFromJNI and moreapp would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    /**
     * Used on every path that skips ads: offline, request error, parse failure. Each is posted
     * through a Handler with SPLASH_TIME_OUT, so it runs on the main thread after the delay.
     */
    class LaunchOptionsRunnable implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, ZennoNia_Option.class));
            finish();
        }
    }

}
