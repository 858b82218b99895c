/*
 * Tests the My Creation grid over the edit folder under external storage, and the share screen
 * opened for the path in Glob.shareuri. Files are written straight into that folder with
 * TestSupport.writeJpeg or raw bytes, and the activities are built with Robolectric. Started
 * intents, dialogs, toasts and broadcasts are read back through the shadows.
 */
package com.ZennoNia.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.ZennoNia.adapter.base.Global;
import com.ZennoNia.name.accessories.Filter.FilterActivity;
import com.ZennoNia.name.accessories.My_Creation.MyCreationActivity;
import com.ZennoNia.name.accessories.Share.ShareNewActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selfiecamera.beaytucam.camera.beautyplus.R;
import selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile.Glob;

/** Jobs 11 to 14: the My Creation grid and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class CreationShareTest {
    private final File editFolder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);

    @Test
    public void gridListsTheSavedImagesAndOpensOne() throws Exception {
        File jpg = TestSupport.writeJpeg(new File(editFolder, "a.jpg"), 100, 100);
        File png = TestSupport.writeJpeg(new File(editFolder, "b.png"), 100, 100);
        // Of the four files only the two real images should be listed: the .jpg of 1024 zero bytes
        // and the .txt of 2048 bytes must be left out, while b.png counts although its content is
        // JPEG.
        Files.write(new File(editFolder, "small.jpg").toPath(), new byte[1024]);
        Files.write(new File(editFolder, "notes.txt").toPath(), new byte[2048]);
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        GridView grid = creation.findViewById(R.id.lv_my_creation);

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, MyCreationActivity.IMAGEALLARY.size());
        assertTrue(MyCreationActivity.IMAGEALLARY.containsAll(Arrays.asList(jpg.getPath(), png.getPath())));

        // Clicking the second cell must open a dialog whose iv_image holds a decoded picture.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertNotNull(full.getDrawable());

        // Back must start the home screen and finish this one, not just finish.
        creation.findViewById(R.id.Iv_back_creation).performClick();
        assertEquals(ZennoNia_Option.class.getName(), shadowOf(creation).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creation.isFinishing());
    }

    @Test
    public void missingFolderGivesAnEmptyGrid() {
        MyCreationActivity creation = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // No files are written in this test, and the grid must still build, with zero cells.
        assertEquals(0, ((GridView) creation.findViewById(R.id.lv_my_creation)).getAdapter().getCount());
    }

    @Test
    public void shareShowsTheSavedImageAndSendsIt() throws Exception {
        TestSupport.clearFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        File saved = TestSupport.writeJpeg(new File(editFolder, "s.jpg"), 100, 100);
        Glob.shareuri = saved.getPath();
        // A file in the chooser folder checks that opening the share screen deletes that folder.
        TestSupport.writeJpeg(new File(Global.BICHOOSER_FOLDER, "picked.jpg"), 10, 10);
        ShareNewActivity share = Robolectric.buildActivity(ShareNewActivity.class).setup().get();

        assertFalse(new File(Global.BICHOOSER_FOLDER).exists());
        // The first broadcast must be a media-scanner request for the saved file, so that the
        // gallery picks it up.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        share.findViewById(R.id.finalimg).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image)).getDrawable());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Send");
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("image/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, sends);
        shadowOf(app).checkActivities(true);
        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content URI from the same FileProvider authority the camera
        // screen uses, not a file URI.
        assertEquals("com.beauty.camera.selfiecamera.makeup.photoeditor.provider", stream.getAuthority());
        share.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        // Turning the check off again lets the chooser and navigation intents below be recorded
        // without matching activities.
        shadowOf(app).checkActivities(false);

        share.findViewById(R.id.iv_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        share.findViewById(R.id.Iv_back_save).performClick();
        assertEquals(FilterActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.Iv_home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(ZennoNia_Option.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK on the home intent means the edit screens are cleared from the
        // task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
