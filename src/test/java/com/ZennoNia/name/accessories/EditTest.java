/*
 * Tests the editing path end to end. CropActivity reads its fit area from ZennoNia_Option's static
 * size fields and hands its square on through FilterActivity.original. FilterActivity saves to the
 * edit folder and records the path in Glob.shareuri. Both tests set these static fields directly
 * instead of running the earlier screens.
 */
package com.ZennoNia.name.accessories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.ZennoNia.name.accessories.Crop.CropActivity;
import com.ZennoNia.name.accessories.Filter.FilterActivity;
import com.ZennoNia.name.accessories.Share.ShareNewActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import selfiecamera.beaytucam.camera.beautyplus.R;
import selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile.Glob;

/** Jobs 9 and 10: crop, then filter and save. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cropFitsTheImageAndHandsOnItsCentredSquare() throws Exception {
        // A 400x100 photo in a 200x300 area scales by min(200/400, 300/100) = 0.5, to 200x50.
        ZennoNia_Option.bitmapWidth = 200;
        ZennoNia_Option.bitmapHeight = 300;
        File photo = TestSupport.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg"), 400, 100);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();
        Bitmap fitted = shown(crop.findViewById(R.id.iv_crop));
        assertEquals(200, fitted.getWidth());
        assertEquals(50, fitted.getHeight());

        crop.Done(null);

        assertEquals(FilterActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, FilterActivity.original.getWidth());
        assertEquals(50, FilterActivity.original.getHeight());
        // The square starts at x = (200 - 50) / 2 = 75, so its column 0 must match column 75 of
        // the fitted image.
        assertEquals(fitted.getPixel(75, 10), FilterActivity.original.getPixel(0, 10));
    }

    @Test
    public void grayThenSaveWritesAGreyJpegAndOpensShare() {
        FilterActivity.original = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        FilterActivity.original.eraseColor(Color.RED);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        ImageView image = filter.findViewById(R.id.iv_filter);

        // A pure red source turned grey must have equal red, green and blue.
        filter.Gray(null);
        int grey = shown(image).getPixel(25, 25);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.red(grey), Color.blue(grey));
        // Original must show the very same bitmap object, not a copy.
        filter.Original(null);
        assertSame(FilterActivity.original, shown(image));
        filter.Gray(null);
        // Gray is chosen again so that the saved file is the grey copy, not the red original.
        filter.Save(null);

        File saved = new File(Glob.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        int pixel = BitmapFactory.decodeFile(Glob.shareuri).getPixel(25, 25);
        // JPEG compression can shift the channels slightly, so red and blue need only agree within
        // 2, and the pixel must no longer be pure red.
        assertEquals(Color.red(pixel), Color.blue(pixel), 2);
        assertNotEquals(Color.RED, pixel);
        assertEquals(ShareNewActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());

        // Share's back arrow opens the screen again with no extras: it shows the same image.
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // assertSame holds because the new screen shows the static field itself, which Save left
        // unchanged.
        assertSame(FilterActivity.original, shown(again.findViewById(R.id.iv_filter)));
    }
}
