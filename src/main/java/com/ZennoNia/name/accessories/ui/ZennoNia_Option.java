/*
 * Serves as the app's home menu: button handlers open settings, the camera, the store, saved
 * creations or an image picker, and a picked or captured image is checked before it is handed to
 * CropActivity. Camera, picker and creations first pass through getCheckPermission, and a denied
 * request opens a dialog that leads to the app's settings page. For a picked image, selectImage
 * starts the chooser with request code 291, onActivityResult submits the returned data back to it,
 * and the chooser reports through onImageChosen or onError. Either path ends in verifyImagePath,
 * which posts the outcome to the UI thread, where GetImagePath sets a static flag and launches
 * cropping. When online, onCreate also requests ads and fills a RecyclerView with other apps
 * fetched through Volley.
 */
package com.ZennoNia.name.accessories.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZennoNia.adapter.base.Global;
import com.ZennoNia.name.accessories.Camera.CameraDemoActivity;
import com.ZennoNia.name.accessories.Crop.CropActivity;
import com.ZennoNia.name.accessories.My_Creation.MyCreationActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.banners.BannerView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.InterstitialAd;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selfiecamera.beaytucam.camera.beautyplus.R;

public class ZennoNia_Option extends Activity implements ImageChooserListener {

    /**
     * Reused by GetImagePath for each crop launch, so it holds the most recent CropActivity
     * intent.
     */
    public Intent intent;

    /**
     * Static so other screens can read them without this instance: init sets them to the display
     * width less 4 dp and the display height less 109 dp.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;
    /**
     * Hold the same values as bitmapWidth and bitmapHeight, as floats on this instance.
     */
    float deviceHeight;
    float deviceWidth;
    /**
     * Raw display pixels with no margin taken off.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Created by selectImage, or rebuilt by reinitializeImageChooser if it is null when the result
     * arrives. strPath keeps the value returned by choose() so the rebuilt chooser can be given it
     * again.
     */
    private ImageChooserManager bitmapChooser;
    private String strPath;
    /**
     * Request code for the chooser, set to 291 in selectImage and matched in onActivityResult.
     */
    private int index;
    /**
     * Read only by the request code 1 branch of onActivityResult.
     */
    private File file;
    /**
     * Static, so a new message cancels whichever toast was shown last, even one from an earlier
     * instance.
     */
    private static Toast toast;
    /**
     * Last path reported by the chooser; GetError picks its message by whether this is still null.
     */
    public String selectBitmapPath;

    /**
     * Set to true just before CropActivity is launched: flag on the normal path, flag1 when
     * boolMakeUp is set. Nothing here resets them.
     */
    public static boolean flag = false;
    public static boolean flag1 = false;

    /**
     * boolClick blocks repeat taps on Beauty for one second. Beauty resets boolMakeUp to false
     * before each pick.
     */
    public boolean boolClick = false;
    public boolean boolMakeUp = false;

    public static final String name = "grand";
    /**
     * Written by deleteRecursive and passed to ScanFile.refreshAlbum.
     */
    int sdkVersion;
    /**
     * dismissDialog catches any exception, so a dialog that was never created or is already gone
     * is ignored.
     */
    ProgressDialog progressDialog;

    RequestQueue queue;

    public void Setting(View view) {
        startIntent(new Intent(this, SeetingActivity.class));
    }

    /**
     * Launches the camera with request code 5000 only when every permission is already granted.
     * Otherwise getCheckPermission has just asked for them and nothing starts until the next tap.
     * The camera screen returns the image path in the "key" extra.
     */
    public void Camera(View view) {
        if (getCheckPermission()) {
            startActivityForResult(new Intent(ZennoNia_Option.this,
                    CameraDemoActivity.class), 5000);
        }
    }

    public void Store(View view) {
        startActivity(new Intent(ZennoNia_Option.this,
                AdsActivity.class));
    }

    private InterstitialAd mInterstitialAdMob;
    FrameLayout adContainer;
    BannerView banner;
    NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash2);
        // The queue must exist before loadMoreApps adds its request.
        queue = Volley.newRequestQueue(this);


        adContainer = findViewById(R.id.adContainer);
        banner = findViewById(R.id.banner);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        ads_recycle = findViewById(R.id.ads_recycle);
        // The layout manager is set here because the adapter is attached later, inside the network
        // response.
        ads_recycle.setLayoutManager(new LinearLayoutManager(this));
        Const constHelper = new Const(this);
        if (constHelper.isOnline()) {
            // Ads and the more-apps list are requested only when online; otherwise the containers
            // stay as laid out.
            constHelper.native_big_ads(adContainer, R.layout.big_native_adavance, banner, nativeAdLayout, R.layout.native_small);
            loadMoreApps();
        }
        // Runs whether or not the device is online, so the size fields are always set.
        init();
    }


    /**
     * Reads the default display's metrics twice. The first read feeds the margin-adjusted sizes,
     * and the second gives the raw screen size.
     */
    private void init() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceWidth = metrics.widthPixels - Global.dpToPx(ZennoNia_Option.this, 4);
        deviceHeight = metrics.heightPixels - Global.dpToPx(ZennoNia_Option.this,
                109);

        bitmapWidth = metrics.widthPixels - Global.dpToPx(ZennoNia_Option.this, 4);
        bitmapHeight = metrics.heightPixels - Global.dpToPx(ZennoNia_Option.this,
                109);

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    /**
     * Taps without permissions do nothing and leave boolClick unchanged. A second tap within 1000
     * ms finds boolClick still true and is ignored, until BoolBeauty, posted on the tapped view,
     * clears it.
     */
    public void Beauty(View view) {
        if (getCheckPermission()) {
            boolMakeUp = false;
            if (!boolClick) {
                boolClick = true;
                view.postDelayed(new BoolBeauty(), 1000);
                selectImage();
            }
        }
    }

    class BoolBeauty implements Runnable {

        @Override
        public void run() {
            boolClick = false;
        }
    }

    public void Creation(View view) {
        if (getCheckPermission()) {
            startActivity(new Intent(this, MyCreationActivity.class));
        }
    }

    /**
     * Checks run in order: a null path, then a GIF extension, then readable dimensions. A path
     * that fails only the dimension check is dropped without a toast. Results go through
     * runOnUiThread so toasts and activity launches happen on the UI thread whichever thread calls
     * this.
     */
    private void verifyImagePath(String imgPath) {
        if (imgPath == null) {
            runOnUiThread(new GetMessage());
        } else if (dontaccept(imgPath)) {
            runOnUiThread(new ImageChooseError());
        } else if (verifyImageHeightAndWidth(imgPath)) {
            runOnUiThread(new GetImagePath(imgPath));
        }
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * GetMessage and ImageChooseError show the same text for a null path and for a GIF.
     */
    class GetMessage implements Runnable {

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    class ImageChooseError implements Runnable {

        @Override
        public void run() {
            showToast("Image format not supported..");
        }
    }

    /**
     * Both branches open CropActivity with the path in the "imagePath" extra; they differ only in
     * which static flag is raised.
     */
    class GetImagePath implements Runnable {
        final String strPaths;

        GetImagePath(String strPath) {
            this.strPaths = strPath;
        }

        @Override
        public void run() {
            if (boolMakeUp) {
                flag1 = true;
                intent = new Intent(ZennoNia_Option.this, CropActivity.class);
                intent.putExtra("imagePath", strPaths);
                startIntent(intent);
            } else {
                flag = true;
                intent = new Intent(ZennoNia_Option.this, CropActivity.class);
                intent.putExtra("imagePath", strPaths);
                startIntent(intent);
            }

        }
    }

    /**
     * Matches only the exact endings ".GIF" and ".gif", so "photo.Gif" is not rejected here and
     * goes on to the dimension check.
     */
    public boolean dontaccept(String strImageExt) {
        return strImageExt.endsWith(".GIF") || strImageExt.endsWith(".gif");
    }

    private boolean verifyImageHeightAndWidth(String strImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels. If the file is missing, outWidth
        // and outHeight stay 0; if it is no image, the decoder sets them to -1. Either way the path
        // is rejected.
        options.inJustDecodeBounds = true;
        try (InputStream stream = new FileInputStream(strImage)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A readable 4000x3000 JPEG decodes to outWidth 4000 and outHeight 3000 and passes. An
        // IOException caught above leaves both at 0 and fails.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Dismisses the progress dialog first, stores the path so GetError can tell whether one was
     * chosen, then validates it.
     */
    @Override
    public void onImageChosen(final ChosenImage chosenImage) {
        dismissDialog();
        selectBitmapPath = chosenImage.getFilePathOriginal();
        verifyImagePath(selectBitmapPath);
    }

    /**
     * The error text is ignored; GetError words the toast from selectBitmapPath instead.
     */
    @Override
    public void onError(final String s) {
        runOnUiThread(new GetError());
    }

    /**
     * Left empty because the chooser is used for a single image.
     */
    @Override
    public void onImagesChosen(final ChosenImages images) {
    }

    class GetError implements Runnable {

        @Override
        public void run() {
            dismissDialog();
            if (selectBitmapPath == null) {
                showToast("Please select the image");
            } else {
                showToast("Image not supported");
            }
        }
    }

    public void dismissDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the chooser with the same request code and the stored strPath so that submit can
     * still produce a result when the field was null.
     */
    private void reinitializeImageChooser() {
        bitmapChooser = new ImageChooserManager(this, index, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.reinitialize(strPath);
    }

    /**
     * Old chooser files are cleared before a new pick. If choose() throws, the exception is only
     * logged and strPath keeps its previous value.
     */
    private void selectImage() {
        index = 291;
        bitmapChooser = new ImageChooserManager(this, index, true);
        bitmapChooser.setImageChooserListener(this);
        bitmapChooser.clearOldFiles();
        try {
            strPath = bitmapChooser.choose();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by request code: 291 goes to the chooser, 1 uses the file field, and 5000 reads the
     * camera's path. Cancelled results match no branch and do nothing, and a 291 result with null
     * data is also ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 291) {
            if (data != null) {
                if (bitmapChooser == null) {
                    reinitializeImageChooser();
                }
                bitmapChooser.submit(requestCode, data);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            verifyImagePath(file.getAbsolutePath());
        } else if (requestCode == 5000 && resultCode == RESULT_OK) {
            String image = data.getStringExtra("key");
            verifyImagePath(image);
        }
    }

    public void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so any permission result can open the dialog. Here it
        // is always 555 from getCheckPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            permission_Dialog();
        }
    }

    /**
     * Full-screen dialog that an outside tap cannot close. "Later" only dismisses it. "Done" opens
     * this package's app-details settings page and shows a reminder toast.
     */
    private void permission_Dialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button dialogButton = dialog.findViewById(R.id.btnDone);
        Button dialogButton1 = dialog.findViewById(R.id.btnLater);
        dialogButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();

    }

    /**
     * Before Android M permissions are granted at install time, so it returns true at once.
     * Otherwise it collects only the missing ones and asks for them in one request. For example,
     * with the camera granted and storage not, a two-item array is sent. It then returns false, so
     * the caller skips its action.
     */
    private boolean getCheckPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int per = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (per != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (camera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    555);
            return false;
        }
        return true;
    }
    /**
     * Looks up the MediaStore row whose DATA column equals the path. If one is found, it deletes
     * through the content URI. If none is found, it deletes the file directly and asks ScanFile to
     * refresh the album. The cursor is closed after either branch.
     */
    private void deleteFromGallery(String filePath) {

        String[] projection = {MediaStore.Images.Media._ID};
        String[] selectionArgs = {filePath};
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contentUri, projection, MediaStore.Images.Media.DATA + " = ?", selectionArgs, null);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            long id = cursor.getLong(columnIndex);
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            contentResolver.delete(deleteUri, null, null);

        } else {
            File file = new File(filePath);
            file.delete();
            ScanFile scanFile = new ScanFile();
            // sdkVersion is set by deleteRecursive, so it holds SDK_INT only when called from
            // there.
            scanFile.refreshAlbum(ZennoNia_Option.this, filePath, sdkVersion);
        }

        cursor.close();
    }


    /**
     * Depth-first: each child is deleted, along with its own subtree, before its gallery entry is
     * handled, and the directory itself is deleted last. sdkVersion is set on every call before
     * deleteFromGallery reads it.
     */
    public void deleteRecursive(File fileOrDirectory) {

        sdkVersion = Build.VERSION.SDK_INT;

        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
                deleteFromGallery(child.getPath());
            }

        fileOrDirectory.delete();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the other activities of this task below this one, so Back
        // leaves the app.
        finishAffinity();
    }

    /**
     * Static and independent of MediaStore: it only deletes files, recursing into subdirectories.
     * An argument that is not a directory is left untouched.
     */
    public static void deleteDirectory(File file) {

        if (file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                File file2 = new File(file, list[i]);
                if (file2.isDirectory()) {
                    deleteDirectory(file2);
                    file2.delete();
                } else {
                    file2.delete();
                }
            }
            file.delete();
        }
    }
    /**
     * Filled by loadMoreApps and never cleared, so every call appends to it.
     */
    ArrayList<Ads> ads=new ArrayList<>();

    // Loads the list of other apps from the same account
    public void loadMoreApps(){

        // POST with no body parameters; the whole reply arrives as one string.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, SplashActivity.more_app,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String ServerResponse) {

                        try {
                            JSONObject object = new JSONObject(ServerResponse);

                            // Expects an "info" array whose entries carry account_name, sound_name
                            // (compared with this app's package name) and sound_url.
                            JSONArray array = object.getJSONArray("info");

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject currentApp = array.getJSONObject(i);
                                Log.d("WWWWW", currentApp.getString("sound_name"));

                                // Keeps only entries from one fixed account and skips the entry
                                // for this app's own package.
                                if (currentApp.getString("account_name").equals("Example Studio")) {
                                    if(!getPackageName().equals(currentApp.getString("sound_name"))) {
                                        ads.add(new Ads(currentApp.getString("sound_name"),currentApp.getString("sound_url")));
                                    }

                                }
                            }

                        } catch (
                                JSONException e) {
                            // A malformed entry stops the loop there; entries added before it are
                            // kept.
                            e.printStackTrace();

                        }
                        // The adapter is attached even when the list is empty or parsing failed.
                        AdsAdapter adapter = new AdsAdapter(ads, ZennoNia_Option.this);
                        ads_recycle.setAdapter(adapter);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
        };
        queue.add(stringRequest);

    }
    //Recycleview
    RecyclerView ads_recycle;

}
