/*
 * Runs Robolectric tests against a ConfigServer that serves the stub data folder on port 8765; it
 * is started before each test and stopped after it. homeFromSplash runs the splash so that the
 * static config SplashActivity fetches is in place, then builds the home screen from the intent
 * TestSupport.waitForStart gives back. loadedList waits for the asynchronous more-apps response
 * and lays the list out.
 */
package com.ZennoNia.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ConfigServer;

import com.ZennoNia.name.accessories.My_Creation.MyCreationActivity;
import com.ZennoNia.name.accessories.ui.AdsActivity;
import com.ZennoNia.name.accessories.ui.SeetingActivity;
import com.ZennoNia.name.accessories.ui.SplashActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import selfiecamera.beaytucam.camera.beautyplus.R;

/** Jobs 3, 7 (Setting, Store) and 15: the more-apps lists, the settings and the ads through Const. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        server = new ConfigServer(8765, new File("stubs/backend/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The home screen as the splash opens it, after the splash fetched the config. */
    private static ZennoNia_Option homeFromSplash() throws Exception {
        Intent home = TestSupport.waitForStart(Robolectric.buildActivity(SplashActivity.class).setup().get(), 0);
        // Clearing the log here leaves out what the splash logged, so the later log checks cover
        // only the home screen.
        ShadowLog.clear();
        return Robolectric.buildActivity(ZennoNia_Option.class, home).setup().get();
    }

    private static RecyclerView loadedList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.ads_recycle);
        // Volley delivers its response on the main looper, so each round idles that looper and
        // then sleeps 50 ms; 100 rounds give the request about five seconds to set an adapter.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // An exact 480x800 measure and layout makes the RecyclerView create its row views, which
        // getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void moreAppsListsTheStudiosOtherAppsAndStoreAndSettingOpen() throws Exception {
        ZennoNia_Option home = homeFromSplash();
        RecyclerView list = loadedList(home);
        assertEquals(2, list.getAdapter().getItemCount());
        // The row text is the entry's sound_name, and the tap opens its sound_url, both taken from
        // the stub data.
        TextView first = (TextView) list.getChildAt(0);
        assertEquals("com.example.collage", first.getText().toString());
        first.performClick();
        assertEquals("https://example.com/apps/collage", shadowOf(home).getNextStartedActivity().getDataString());

        // Store is called directly with a null view, and the intent it starts is used to build
        // AdsActivity, which must list the same two apps through its own request.
        home.Store(null);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(2, loadedList(Robolectric.buildActivity(AdsActivity.class, store).setup().get())
                .getAdapter().getItemCount());
    }

    @Test
    public void settingOpensThePrivacyPolicyOrSaysThereIsNone() {
        // privacy_policy is static, so the test sets it directly instead of running the splash,
        // and sets it to null for the offline case.
        SplashActivity.privacy_policy = "https://example.com/privacy";
        SeetingActivity setting = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        setting.PrivacyPolicy(null);
        assertEquals(SplashActivity.privacy_policy, shadowOf(setting).getNextStartedActivity().getDataString());

        SplashActivity.privacy_policy = null;
        setting.PrivacyPolicy(null);
        // With no link, nothing is started and only the toast appears.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("Privacy Policy is not available offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineScreensAskAdMobThenFacebookThenAppNext() throws Exception {
        homeFromSplash();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected list holds one load for each network in chain order, which only happens
        // when each earlier network fails.
        assertEquals(Arrays.asList("AdMob load admob-native-1", "Facebook load fb-native-1",
                "AppNext load appnext-banner-1"), TestSupport.adLoads());

        ShadowLog.clear();
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> bannerLoads = new ArrayList<>();
        for (String load : TestSupport.adLoads()) {
            if (load.contains("banner")) {
                bannerLoads.add(load);
            }
        }
        assertEquals(Arrays.asList("AdMob load admob-banner-1", "Facebook load fb-native-banner-1",
                "AppNext load appnext-banner-1"), bannerLoads);
        // Each call picks one of the three networks; AdMob, not loaded, asks for a new ad.
        ShadowLog.clear();
        for (int i = 0; i < 40; i++) {
            creation.Ads();
        }
        assertTrue(TestSupport.adLoads().contains("AdMob load admob-interstitial-1"));

        ShadowLog.clear();
        // With no active network, the home screen must request no ads and set no more-apps
        // adapter, even though SplashActivity's static ids are still set from earlier in this
        // test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ZennoNia_Option offline = Robolectric.buildActivity(ZennoNia_Option.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), TestSupport.adLoads());
        assertNull(((RecyclerView) offline.findViewById(R.id.ads_recycle)).getAdapter());
    }
}
