/*
 * Robolectric tests that launch SplashActivity with a launcher intent and check that it goes on to
 * ZennoNia_Option in each case: with a config server, with AdMob switched off in the config, with
 * no network, and with no server or no config for the package. ConfigServer runs on port 8765 and
 * is stopped after each test, and ad loads are read back from the log with TestSupport.adLoads.
 */
package com.ZennoNia.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import backend.ConfigServer;

import com.ZennoNia.name.accessories.ui.SplashActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the splash as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The server answers from the data file named after the posted package plus .json, so tests
     * copy and edit the file with this name.
     */
    private static final String PACKAGE = "selfiecamera.beaytucam.camera.beautyplus";
    /**
     * An empty folder for each test, used as a data folder that holds either an edited config or
     * none.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private ConfigServer server;

    /**
     * Stopping the server frees port 8765 for the next test; a test that starts no server leaves
     * the field null.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void onlineStoresConfigTriesEachNetworkThenOpensHome() throws Exception {
        server = new ConfigServer(8765, new File("stubs/backend/data"));
        SplashActivity splash = launch();
        // A step of 0 runs the looper without moving its clock, while the real 50 ms sleeps in
        // waitForStart give the server's reply time to arrive.
        Intent home = TestSupport.waitForStart(splash, 0);

        assertEquals(ZennoNia_Option.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The server answers the posted package's own data file.
        assertEquals("admob-interstitial-1", SplashActivity.AdMob_Intter);
        assertEquals("fb-native-banner-1", SplashActivity.FB_Banner);
        assertEquals("https://example.com/privacy", SplashActivity.privacy_policy);
        // One load per network in this order: AdMob, then Facebook, then AppNext, with each load
        // failing here before the next network is tried.
        assertEquals(Arrays.asList("AdMob load admob-interstitial-1", "Facebook load fb-interstitial-1",
                "AppNext load appnext-interstitial-1"), TestSupport.adLoads());
    }

    @Test
    public void adMobSwitchedOffOpensHomeAtOnce() throws Exception {
        File source = new File("stubs/backend/data/" + PACKAGE + ".json");
        // Copies the config with the AdMob interstitial id set to NA; after that, no ad load of
        // any network is logged.
        String config = new String(Files.readAllBytes(source.toPath())).replace("admob-interstitial-1", "NA");
        Files.write(new File(data.getRoot(), PACKAGE + ".json").toPath(), config.getBytes());
        server = new ConfigServer(8765, data.getRoot());

        Intent home = TestSupport.waitForStart(launch(), 0);

        assertEquals(ZennoNia_Option.class.getName(), home.getComponent().getClassName());
        assertEquals(Collections.emptyList(), TestSupport.adLoads());
    }

    @Test
    public void offlineOpensHomeAfter1500ms() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = launch();

        // The launch itself runs the splash's animations, which moves the clock on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1400 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // If the launch moved the clock 300 ms, the idle above ran 1100 ms more to reach start +
        // 1400 with nothing started; these 200 ms reach start + 1600, past the 1500 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ZennoNia_Option.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverDownOrNoConfigOpensHome() throws Exception {
        // No server listens on 8765 at this point, so the config request gets no answer; the 100
        // ms steps move the looper clock while waiting.
        Intent home = TestSupport.waitForStart(launch(), 100);

        assertEquals(ZennoNia_Option.class.getName(), home.getComponent().getClassName());
        assertEquals(Collections.emptyList(), TestSupport.adLoads());

        // The server knows no config for this package: it answers an empty result.
        server = new ConfigServer(8765, data.getRoot());
        home = TestSupport.waitForStart(launch(), 100);
        assertEquals(ZennoNia_Option.class.getName(), home.getComponent().getClassName());
    }
}
