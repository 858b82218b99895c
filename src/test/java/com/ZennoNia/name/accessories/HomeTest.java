/*
 * Robolectric tests that drive the ZennoNia_Option activity through its buttons and callbacks and
 * check the intents it starts: a picked image goes on to CropActivity, a camera screen's result
 * goes on to crop, a denied permission shows a dialog with two buttons, My Creation opens its
 * screen, and deleteRecursive clears files and gallery rows. Each test builds its own activity
 * with home, presses buttons by label with tap, and reads started intents one at a time from the
 * activity's shadow, which removes each intent it returns.
 */
package com.ZennoNia.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ZennoNia.name.accessories.Camera.CameraDemoActivity;
import com.ZennoNia.name.accessories.Crop.CropActivity;
import com.ZennoNia.name.accessories.My_Creation.MyCreationActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import selfiecamera.beaytucam.camera.beautyplus.R;

/** Jobs 4 to 8: the home screen's buttons, the permissions and deleteRecursive. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * When granted is true, camera and both storage permissions are granted on the application's
     * shadow before the activity is built; with false nothing is granted, so the activity takes
     * its permission-request path.
     */
    private ZennoNia_Option home(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(ZennoNia_Option.class).setup().get();
    }

    /**
     * Searches the children of the parent of the ads_recycle view and clicks every Button whose
     * text equals label exactly; a label that matches nothing does nothing, so a wrong label shows
     * up only as a later failed assertion.
     */
    private static void tap(Activity activity, String label) {
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.ads_recycle).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) {
                child.performClick();
            }
        }
    }

    @Test
    public void beautyPicksAJpegIntoCropAndRefusesAGif() throws Exception {
        ZennoNia_Option home = home(true);
        tap(home, "Beauty");
        tap(home, "Beauty");

        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // getNextStartedActivity already removed the picker intent, so null here means the second,
        // immediate tap started nothing.
        assertNull("a second tap within a second opens nothing", shadowOf(home).getNextStartedActivity());

        // A real 60 x 40 JPEG in the cache folder, handed back as a file uri the way a picker
        // would return it.
        File jpeg = TestSupport.writeJpeg(new File(home.getCacheDir(), "photo.jpg"), 60, 40);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getStringExtra("imagePath").endsWith(".jpg"));
        // Equal byte lengths show that the path given to crop holds the picked image's data.
        assertEquals(jpeg.length(), new File(crop.getStringExtra("imagePath")).length());

        // The file holds valid JPEG bytes but is named .gif, and it is still refused with a toast
        // and no crop.
        pickAfterASecond(home, TestSupport.writeJpeg(new File(home.getCacheDir(), "anim.gif"), 60, 40));
        assertEquals("Image format not supported..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A .png name over bytes that are no image: no crop starts, and no toast is checked here.
        File noImage = new File(home.getCacheDir(), "text.png");
        Files.write(noImage.toPath(), "not an image".getBytes());
        pickAfterASecond(home, noImage);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * Moves the looper clock on one second so the Beauty button accepts the next tap, taps it,
     * then answers the picker with the file's uri and idles the looper. The tap must start a
     * picker, because the started intent goes straight to receiveResult.
     */
    private static void pickAfterASecond(ZennoNia_Option home, File picked) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(home, "Beauty");
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPhotoGoesOnToCrop() throws Exception {
        // Clears FileProvider's cached roots so the camera uri is built against this test's
        // storage folders.
        TestSupport.clearFileProviderRoots();
        ZennoNia_Option home = home(true);
        tap(home, "Camera");
        // The camera screen must be started for a result, because its result is fed back to home
        // below.
        Intent cameraScreen = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CameraDemoActivity.class.getName(), cameraScreen.getComponent().getClassName());

        CameraDemoActivity camera = Robolectric.buildActivity(CameraDemoActivity.class, cameraScreen).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.beauty.camera.selfiecamera.makeup.photoeditor.provider", output.getAuthority());
        // The camera app writes the photo into the file behind the uri it was given.
        TestSupport.writeJpeg(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment()), 60, 40);
        // No data intent is needed because the file is already written; the activity then finishes
        // with RESULT_OK.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        shadowOf(home).receiveResult(cameraScreen, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(home).getNextStartedActivity();
        // The path the camera screen returns under key is the one crop receives as imagePath.
        assertEquals(shadowOf(camera).getResultIntent().getStringExtra("key"), crop.getStringExtra("imagePath"));

        CameraDemoActivity cancelled = Robolectric.buildActivity(CameraDemoActivity.class, cameraScreen).setup().get();
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void deniedPermissionShowsTheDialog() {
        ZennoNia_Option home = home(false);
        tap(home, "Beauty");
        // Drops whatever the tap started, so the later null check sees only what the dialog's
        // buttons do.
        shadowOf(home).clearNextStartedActivities();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The denial is fed in by hand under request code 555, and the latest dialog shown is
        // taken as the one it opened.
        home.onRequestPermissionsResult(555, asked, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A second denial shows the dialog again; Done opens the system app-details settings for
        // this package through a package: uri.
        home.onRequestPermissionsResult(555, asked, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void creationOpensMyCreationsAndBackLeavesTheApp() {
        ZennoNia_Option home = home(true);
        tap(home, "My Creation");
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void deleteRecursiveRemovesFilesAndTheirGalleryRows() throws Exception {
        // Registers the test's MediaStoreProvider under MediaStore.AUTHORITY so the insert and the
        // query below reach a working provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ZennoNia_Option home = home(true);
        File folder = new File(Environment.getExternalStorageDirectory(), "old");
        File listed = TestSupport.writeJpeg(new File(folder, "listed.jpg"), 60, 40);
        File unlisted = TestSupport.writeJpeg(new File(folder, "unlisted.jpg"), 60, 40);
        // Only listed.jpg gets a gallery row, keyed by its path in the DATA column; unlisted.jpg
        // has none.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, listed.getPath());
        home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);

        home.deleteRecursive(folder);

        assertFalse(folder.exists());
        assertEquals(0, home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());
        // With the folder gone and no rows left, the file that had no row must still have been
        // passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(unlisted.getPath()));
    }
}
