/*
 * Shows the static original image and lets the user switch between it and a grey copy. The shown
 * field always holds the bitmap the view displays, because show is the only place that sets either
 * of them. Save compresses that bitmap to a timestamped JPEG in the edit folder, stores the file's
 * path in Glob.shareuri for the share screen and opens it.
 */
package com.ZennoNia.name.accessories.Filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ZennoNia.name.accessories.Share.ShareNewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import selfiecamera.beaytucam.camera.beautyplus.R;
import selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile.Glob;

/** Original or Gray filter on the cropped image; Save writes it into the edit folder and shares it. */
public class FilterActivity extends Activity {
    /** The cropped image. Static, so the screen shows it again when opened with no extras. */
    public static Bitmap original;
    private Bitmap shown;
    private ImageView iv_filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        iv_filter = findViewById(R.id.iv_filter);
        show(original);
    }

    public void Original(View view) {
        show(original);
    }

    public void Gray(View view) {
        // Each call builds a fresh ARGB_8888 bitmap and leaves original untouched, so Original can
        // switch back at any time.
        Bitmap gray = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 makes the matrix turn each pixel's colour into a grey of matching
        // luminance.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(original, 0, 0, paint);
        show(gray);
    }

    public void Save(View view) {
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shown.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the share screen is not opened and Glob.shareuri keeps its
            // earlier value.
            return;
        }
        Glob.shareuri = file.getPath();
        startActivity(new Intent(this, ShareNewActivity.class));
    }

    private void show(Bitmap bitmap) {
        shown = bitmap;
        iv_filter.setImageBitmap(bitmap);
    }
}
