/*
 * Shows the edited images saved in one folder on external storage as a grid, opens a tapped image
 * full screen in a dialog, and loads and shows interstitial ads from three networks. onCreate
 * loads a banner through Const when online, then init fills the static IMAGEALLARY list through
 * listAllImages and binds it to the grid through GallaryAdapter. It then starts loading each
 * interstitial whose unit id in SplashActivity is set and is not "NA". Ads picks one network at
 * random. Each show method either shows a ready ad or ends in intentAfterInterstitial. The click
 * handler reads IMAGEALLARY at the static index pos, so the list must already be filled when the
 * user taps.
 */
package com.ZennoNia.name.accessories.My_Creation;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ZennoNia.name.accessories.ui.ZennoNia_Option;
import com.ZennoNia.name.accessories.ui.Const;
import com.ZennoNia.name.accessories.ui.SplashActivity;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import selfiecamera.beaytucam.camera.beautyplus.R;
import selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile.Glob;

public class MyCreationActivity extends Activity {

    public static final String TAG = "MyCreation";
    /**
     * Absolute paths of the images found by listAllImages, read by the adapter and the click
     * handler. Being static, it outlives any one instance of this activity, which is why init
     * clears it before rescanning.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
    GallaryAdapter gallaryAdapter;
    private GridView lv_my_creation;
    private ImageView Iv_back_creation;

    Const constHelper;
    private InterstitialAd adMobInterstitial;
    private Interstitial appNextInterstitial;
    private com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * Stays true in this code. Each show method needs both this flag and a loaded ad before it
     * shows anything.
     */
    private boolean canLoadInterstitial = true;

    ProgressDialog progressDialog;

    BannerView bannerView;

    /**
     * Grid position of the last tapped item. It is set before the tapped path is read from
     * IMAGEALLARY.
     */
    public static int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_new);

        // The dialog is created here but not shown in this code; intentAfterInterstitial only
        // dismisses it if it is showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Ads");

        LinearLayout mBannerAdContainerFb = findViewById(R.id.facebook_banner);
        FrameLayout mBannerAdContainerAdmob = findViewById(R.id.ad_view_container);
        bannerView = findViewById(R.id.banner);

        constHelper = new Const(this);
        if (constHelper.isOnline()) {
            constHelper.load_banner(bannerView, mBannerAdContainerAdmob, mBannerAdContainerFb, getAdSize());
        }
        init();

        // A network skipped here leaves its ad field null. Its show method then throws inside its
        // try, and the catch calls intentAfterInterstitial.
        if (isOnline()) {
            if (SplashActivity.AdMob_Intter != null && !SplashActivity.AdMob_Intter.equals("NA")) {
                loadAdMobInterstitial();
            }
            if (SplashActivity.FB_Innter != null && !SplashActivity.FB_Innter.equals("NA")) {
                loadFacebookInterstitial();
            }
            if (SplashActivity.AppNextInnter != null && !SplashActivity.AppNextInnter.equals("NA")) {
                loadAppNextInterstitial();
            }
        }
    }

    /**
     * Builds an anchored adaptive banner size from the current display width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp. For example, 1080 px at density 3.0 gives an adWidth of 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void init() {
        lv_my_creation = findViewById(R.id.lv_my_creation);

        // The adapter receives the list object before the list is cleared and refilled below, and
        // it is attached to the grid only after the scan.
        gallaryAdapter = new GallaryAdapter(this, IMAGEALLARY);

        // Clearing is needed because the static list still holds the paths from any earlier visit,
        // which would otherwise show up twice.
        IMAGEALLARY.clear();
        String path = Environment.getExternalStorageDirectory().getPath();
        String Folder_name = Glob.Edit_Folder_name;
        // Scans the folder named by Glob.Edit_Folder_name directly under the external storage
        // root, e.g. "<root>/<folder>/".
        listAllImages(new File(path + '/' + Folder_name + '/'));

        lv_my_creation.setAdapter(gallaryAdapter);


        lv_my_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The returned id is discarded; only the position is kept, in pos.
                gallaryAdapter.getItemId(position);
                pos = position;

                // A translucent, untitled, full-screen dialog sized below to the display's pixel
                // width and height.
                Dialog dialog = new Dialog(MyCreationActivity.this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                // setLayout runs after setContentView so that the window fills the whole display
                // instead of wrapping its content.
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);

                ImageView imgdisplay = dialog.findViewById(R.id.iv_image);
                // The stored entry is a plain file path, which Uri.parse turns into a URI with no
                // scheme.
                imgdisplay.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));

                dialog.show();
            }
        });

        Iv_back_creation = findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ZennoNia_Option explicitly and finishes, instead of returning through the
                // back stack.
                startActivity(new Intent(MyCreationActivity.this, ZennoNia_Option.class));
                finish();
            }
        });
    }

    /**
     * Scans only the direct children of the folder, without recursing, from the last array entry
     * to the first. IMAGEALLARY therefore receives the paths in reverse of the listFiles order,
     * and File does not promise that order is sorted.
     */
    private void listAllImages(File file) {
        File[] allFiles = file.listFiles();
        // listFiles returns null when the folder is missing or is not a directory. The list then
        // stays empty and the grid shows nothing.
        if (allFiles != null) {
            for (int i = allFiles.length - 1; i >= 0; i--) {
                String path = allFiles[i].toString();
                File file1 = new File(path);
                Log.d(file1.length() + "", file1.length() + "");
                // Files of 1024 bytes or less, zero-length ones included, are left out of the
                // list. Nothing is removed from disk here.
                if (file1.length() <= 1024) {
                    // Files of 1 KB or less are treated as invalid images
                    Log.e("Invalid Image", "Delete Image");
                } else if (file1.toString().contains(".jpg") || file1.toString().contains(".png")
                        || file1.toString().contains(".jpeg")) {
                    IMAGEALLARY.add(path);
                }
                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Chooses one of the three networks at random on each call.
     */
    public void Ads() {
        Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2, and each value maps to exactly one network.
        int m = rand.nextInt(3);
        if (m == 0) {
            showAdMobInterstitial();
        } else if (m == 2) {
            showAppNextInterstitial();
        } else if (m == 1) {
            showFacebookInterstitial();
        }
    }

    /**
     * Replaces the field with a new InterstitialAd on every call, so any earlier ad object and its
     * listener are dropped. The listener attached here has empty callbacks.
     */
    public void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial = new InterstitialAd(MyCreationActivity.this);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        adMobInterstitial.setAdUnitId(SplashActivity.AdMob_Intter);
        // Repeats the "NA" guard from onCreate, because this method is also called to reload from
        // showAdMobInterstitial.
        if (!adMobInterstitial.getAdUnitId().equals("NA"))
            adMobInterstitial.loadAd(adRequest);
    }

    /**
     * When an ad is loaded and the flag allows it, shows the ad and then sets a listener whose
     * close callback starts a reload and calls intentAfterInterstitial. Otherwise it reloads and
     * calls intentAfterInterstitial at once. Any exception also ends in intentAfterInterstitial.
     */
    public void showAdMobInterstitial() {
        try {
            if (adMobInterstitial.isLoaded() && canLoadInterstitial) {
                adMobInterstitial.show();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadAdMobInterstitial();
                        intentAfterInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        intentAfterInterstitial();
                    }
                });
            } else {
                loadAdMobInterstitial();
                intentAfterInterstitial();
            }
        } catch (Exception e) {
            intentAfterInterstitial();
            e.printStackTrace();
        }
    }

    /**
     * Creates a new Facebook interstitial for the placement id from SplashActivity and starts
     * loading unless the id is "NA". Every callback in its listener is empty.
     */
    public void loadFacebookInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, SplashActivity.FB_Innter);
        if (!fbInterstitial.getPlacementId().equals("NA")) {
            fbInterstitial.loadAd();
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener);
        }
    }

    /**
     * Follows the same pattern as showAdMobInterstitial. A dismissal reloads the ad and then calls
     * intentAfterInterstitial; an error only calls intentAfterInterstitial.
     */
    public void showFacebookInterstitial() {
        try {
            if (fbInterstitial.isAdLoaded() && canLoadInterstitial) {
                fbInterstitial.show();
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadFacebookInterstitial();
                        intentAfterInterstitial();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        intentAfterInterstitial();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener);
            } else {
                loadFacebookInterstitial();
                intentAfterInterstitial();
            }
        } catch (Exception e) {
            intentAfterInterstitial();
            e.printStackTrace();
        }
    }

    /**
     * Creates a new Appnext interstitial and loads it unless the placement id is "NA". The loaded
     * callback does nothing.
     */
    public void loadAppNextInterstitial() {
        appNextInterstitial = new Interstitial(MyCreationActivity.this, SplashActivity.AppNextInnter);
        if (!appNextInterstitial.getPlacementID().equals("NA")) {
            appNextInterstitial.loadAd();
            appNextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerId) {
                }
            });
        }
    }

    /**
     * Unlike the other two show methods, the not-ready branch here calls intentAfterInterstitial
     * without starting a reload.
     */
    private void showAppNextInterstitial() {
        try {
            if (appNextInterstitial.isAdLoaded() && canLoadInterstitial) {
                appNextInterstitial.showAd();
                appNextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public void onAdClosed() {
                        loadAppNextInterstitial();
                        intentAfterInterstitial();
                    }
                });
                appNextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public void adError(String s) {
                        intentAfterInterstitial();
                    }
                });
            } else
                intentAfterInterstitial();
        } catch (Exception e) {
            intentAfterInterstitial();
            e.printStackTrace();
        }
    }

    /**
     * Only dismisses the progress dialog when it exists and is showing. Every outcome of the three
     * show methods ends here.
     */
    public void intentAfterInterstitial() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * This check gates the interstitials, while constHelper.isOnline gates the banner. It returns
     * true when the active network is connected or still connecting, and false when there is no
     * active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
