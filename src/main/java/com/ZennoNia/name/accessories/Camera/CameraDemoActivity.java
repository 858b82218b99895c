/*
 * Runs one capture for each time the screen is created. onCreate picks a new file in the app's
 * external pictures folder and starts the camera with that file as its output. onActivityResult
 * then ends the screen, and the photo field carries the file between the two callbacks, so the
 * result can name it without the camera returning any data.
 */
package com.ZennoNia.name.accessories.Camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands the photo to the device's camera app and returns the photo's path in the "key" extra.
 */
public class CameraDemoActivity extends Activity {
    private File photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp in the name keeps a new capture from overwriting an earlier
        // one.
        photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                "com.beauty.camera.selfiecamera.makeup.photoeditor.provider", photo));
        // Lets the camera app write into the content URI that the FileProvider made for the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("key", photo.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
