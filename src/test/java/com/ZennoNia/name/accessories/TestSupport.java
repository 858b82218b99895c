package com.ZennoNia.name.accessories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowLog;

/** Helpers of the tests: the main looper with real waits, test images, and the ad loads logged. */
public class TestSupport {

    /** Runs the main looper, stepping its clock by stepMillis, until the activity starts another. */
    public static Intent waitForStart(Activity activity, long stepMillis) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, but Robolectric gives every test
     * its own storage folders: a test that shares a file starts with that cache cleared.
     */
    public static void clearFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a red JPEG of the given size (over 1 KB when at least 100 x 100). */
    public static File writeJpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 0; x < width; x += 7) {
            bitmap.setPixel(x, x % height, Color.BLUE);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The ad loads the SDK stand-ins logged, as "Network load id", in order. */
    public static List<String> adLoads() {
        List<String> loads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("load ")) {
                loads.add(item.tag + " " + item.msg);
            }
        }
        return loads;
    }
}
