/*
 * Decodes the image named by the "imagePath" extra, scales it to fit the width and height held in
 * ZennoNia_Option, and shows it. Done cuts the centred square from the scaled copy and passes it
 * through the static FilterActivity.original field, not through the intent.
 */
package com.ZennoNia.name.accessories.Crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ZennoNia.name.accessories.Filter.FilterActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;

import selfiecamera.beaytucam.camera.beautyplus.R;

/** Shows the picked image; Done hands its largest centred square on to FilterActivity. */
public class CropActivity extends Activity {
    private Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bitmap image = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
        // Fits the image into the area the home screen measured, keeping its proportions.
        float scale = Math.min((float) ZennoNia_Option.bitmapWidth / image.getWidth(),
                (float) ZennoNia_Option.bitmapHeight / image.getHeight());
        // Example: a 400x100 image in a 200x300 area gives scale min(0.5, 3) = 0.5, so the shown
        // copy is 200x50.
        bitmap = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
        ImageView iv_crop = findViewById(R.id.iv_crop);
        iv_crop.setImageBitmap(bitmap);
    }

    public void Done(View view) {
        // The side is the shorter edge and the offsets split the rest evenly: for 200x50, size 50,
        // x offset (200 - 50) / 2 = 75 and y offset 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        FilterActivity.original = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        startActivity(new Intent(this, FilterActivity.class));
    }
}
