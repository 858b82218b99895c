/*
 * Runs the app end to end under Robolectric and prints each screen. It starts ConfigServer on the
 * port from the port system property (or 8765), registers MediaStoreProvider for the media
 * authority, and launches SplashActivity as the launcher would. It then loops: it waits until the
 * current activity starts another, prints that activity's visible views, and builds and sets up
 * the next activity from the started intent. The loop stops when a screen starts nothing.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ConfigServer;

import com.ZennoNia.name.accessories.ui.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric is the host. Starts the config stand-in server, launches the app
 * as Android's launcher does, follows each activity it opens and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        ConfigServer server = new ConfigServer(Integer.getInteger("port", 8765), new File("stubs/backend/data"));
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        while (activity != null) {
            Intent next = null;
            // Up to 30 rounds of 100 ms on the looper clock plus 100 ms of real sleep, about 3 s
            // per screen; peek leaves the intent queued for getNextStartedActivity below.
            for (int i = 0; i < 30 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                next = shadowOf(activity).peekNextStartedActivity();
            }
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
            next = shadowOf(activity).getNextStartedActivity();
            // Only the first started intent is followed: its component class is loaded by name and
            // built with that intent, and null ends the loop.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /**
     * Prints depth first; a view that is not VISIBLE hides its whole subtree, and a ViewGroup's
     * children are still printed after the group prints a list or grid count.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("  list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            System.out.println("  grid: " + ((AdapterView<?>) view).getAdapter().getCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
