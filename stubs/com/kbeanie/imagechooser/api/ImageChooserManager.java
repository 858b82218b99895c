/* Stand-in for the image chooser library (no registry serves it): picks an image with the system picker and copies it into its folder. */
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {
    private final Activity activity;
    private final int requestCode;
    private String folder = new File(Environment.getExternalStorageDirectory(), "bichooser").getPath();
    private ImageChooserListener listener;

    public ImageChooserManager(Activity activity, int requestCode, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    public void reinitialize(String path) {
        folder = path;
    }

    public void clearOldFiles() {
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Opens the system image picker; its answer comes back to submit(). */
    public String choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
        return folder;
    }

    /** Copies the picked image into the folder, keeping its extension, and hands the copy on. */
    public void submit(int requestCode, Intent data) {
        try {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            File copy = new File(folder, System.currentTimeMillis() + name.substring(Math.max(0, name.lastIndexOf('.'))));
            copy.getParentFile().mkdirs();
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            listener.onImageChosen(new ChosenImage(copy.getPath()));
        } catch (Exception e) {
            listener.onError(e.getMessage());
        }
    }
}
