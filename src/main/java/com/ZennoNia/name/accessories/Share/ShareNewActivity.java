/*
 * Shows the finished image whose path is held in Glob.shareuri and lets the user share it or move
 * to other screens. onCreate first deletes the folder at Global.BICHOOSER_FOLDER and calls
 * Preference.setReomoveAds(false). It then binds the views, asks the media scanner to index the
 * image, keeps a File for the image in outputFile, and loads a native ad through Const when
 * online. A single onClick handles the navigation and share icons. Each share case builds an
 * ACTION_SEND intent with a text line and the image as a stream, using a FileProvider URI from
 * Android N up and a file URI below. The system back key and the home icon both go through
 * onBackPressed.
 */
package com.ZennoNia.name.accessories.Share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ZennoNia.adapter.base.Global;
import com.ZennoNia.name.accessories.Filter.FilterActivity;
import com.ZennoNia.name.accessories.ui.ZennoNia_Option;
import com.ZennoNia.name.accessories.ui.Const;
import com.appnext.banners.BannerView;
import com.facebook.ads.NativeAdLayout;

import java.io.File;

import selfiecamera.beaytucam.camera.beautyplus.Preference;
import selfiecamera.beaytucam.camera.beautyplus.R;
import selfiecamera.beaytucam.camera.beautyplus.Splash.SubFile.Glob;

public class ShareNewActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "ShareActivity";
    private ImageView Iv_back_save;
    private ImageView finalimg;
    private ImageView iv_whatsapp;
    private ImageView iv_facebook;
    private ImageView iv_instragram;
    private ImageView iv_more;
    Intent shareIntent;
    ImageView Iv_home;
    /**
     * File for Glob.shareuri, assigned in onCreate after bindview. The share cases hand it to
     * FileProvider, and they run only after onCreate has returned.
     */
    public File outputFile;

    FrameLayout adContainer;
    BannerView banner;
    NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);

        // Runs on every creation of this screen, before the views are bound.
        ZennoNia_Option.deleteDirectory(new File(Global.BICHOOSER_FOLDER));
        Preference.setReomoveAds(false);
        bindview();
        galleryAddPic();
        outputFile = new File(Glob.shareuri);

        adContainer = findViewById(R.id.adContainer);
        banner = findViewById(R.id.banner);
        nativeAdLayout = findViewById(R.id.native_ad_container);

        Const constHelper = new Const(this);
        if (constHelper.isOnline()) {
            constHelper.native_big_ads(adContainer, R.layout.big_native_adavance, banner,
                    nativeAdLayout, R.layout.native_small);
        }
    }

    /**
     * Sends a media-scanner broadcast for the saved image so that gallery apps can list it. Here
     * Glob.shareuri is treated as a file path, while elsewhere it is parsed as a URI string.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(Glob.shareuri);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    private void bindview() {
        Iv_back_save = findViewById(R.id.Iv_back_save);
        Iv_back_save.setOnClickListener(ShareNewActivity.this);

        Iv_home = findViewById(R.id.Iv_home);
        Iv_home.setOnClickListener(ShareNewActivity.this);

        finalimg = findViewById(R.id.finalimg);
        finalimg.setImageURI(Uri.parse(Glob.shareuri));


        // Tapping the preview opens the same translucent full-screen dialog used by the creations
        // grid, loaded from Glob.shareuri.
        finalimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(ShareNewActivity.this, android.R.style.Theme_Translucent);

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_full_image_disply);
                dialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
                dialog.setCanceledOnTouchOutside(true);

                ImageView imgdisplay = dialog.findViewById(R.id.iv_image);
                imgdisplay.setImageURI(Uri.parse(Glob.shareuri));

                dialog.show();

            }
        });

        iv_whatsapp = findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_facebook = findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_instragram = findViewById(R.id.iv_instragram);
        iv_instragram.setOnClickListener(this);

        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built on every click, before the switch and whichever icon was tapped; each share case
        // below builds its own separate intent.
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : "
                + "https://play.google.com/store/apps/details?id=" + getOpPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));

        switch (v.getId()) {

            case R.id.home:
                Intent i = new Intent(getApplicationContext(), ZennoNia_Option.class);
                startActivity(i);
                finish();
                break;

            // The back arrow opens FilterActivity and finishes this screen, unlike the home icon,
            // which restarts the task.
            case R.id.Iv_back_save:
                Intent home = new Intent(getApplicationContext(), FilterActivity.class);
                startActivity(home);
                finish();
                break;

            // The home icon goes through onBackPressed, which clears the task and restarts at
            // ZennoNia_Option.
            case R.id.Iv_home:
                onBackPressed();
                break;

            case R.id.iv_whatsapp:
                // getUriForFile needs the authority to match a provider declared in the manifest
                // and the file to lie inside that provider's configured paths; otherwise it
                // throws. It is called before the version check, so it runs on every API level.
                Uri outputFileUri = FileProvider.getUriForFile(
                        ShareNewActivity.this, "com.beauty.camera.selfiecamera.makeup.photoeditor.provider", outputFile);
                Intent whatsapp = new Intent(Intent.ACTION_SEND);

                whatsapp.setType("image/*");
                whatsapp.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : "
                        + "https://play.google.com/store/apps/details?id=" + getOpPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    whatsapp.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                } else {
                    whatsapp.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                // setPackage limits the intent to one app. If that app is absent, startActivity
                // throws ActivityNotFoundException, and the catch shows a toast instead.
                try {
                    whatsapp.setPackage("com.whatsapp");
                    startActivity(whatsapp);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            // Same steps as the case above, aimed at a different package and with its own toast
            // text.
            case R.id.iv_facebook:
                Uri outputFileUri2 = FileProvider.getUriForFile(
                        ShareNewActivity.this, "com.beauty.camera.selfiecamera.makeup.photoeditor.provider", outputFile);
                Intent Facebook = new Intent(Intent.ACTION_SEND);
                Facebook.setType("image/*");
                Facebook.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : "
                        + "https://play.google.com/store/apps/details?id=" + getOpPackageName());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Facebook.putExtra(Intent.EXTRA_STREAM, outputFileUri2);
                } else {
                    Facebook.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    Facebook.setPackage("com.facebook.katana");
                    startActivity(Facebook);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            // Same steps again for another package; the catch shows a toast when the app is
            // missing.
            case R.id.iv_instragram:
                Uri outputFileUri3 = FileProvider.getUriForFile(
                        ShareNewActivity.this, "com.beauty.camera.selfiecamera.makeup.photoeditor.provider", outputFile);
                Intent Instragram = new Intent(Intent.ACTION_SEND);
                Instragram.setType("image/*");
                Instragram.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By : "
                        + "https://play.google.com/store/apps/details?id=" + getOpPackageName());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Instragram.putExtra(Intent.EXTRA_STREAM, outputFileUri3);
                } else {
                    Instragram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                try {
                    Instragram.setPackage("com.instagram.android");
                    startActivity(Instragram);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),
                            "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            // Lets the user pick any app that accepts an image. The text line starts with
            // Glob.Edit_Folder_name rather than Glob.app_name.
            case R.id.iv_more:
                Uri outputFileUri1 = FileProvider.getUriForFile(
                        ShareNewActivity.this, "com.beauty.camera.selfiecamera.makeup.photoeditor.provider", outputFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, Glob.Edit_Folder_name + " Create By : "
                        + "https://play.google.com/store/apps/details?id=" + getOpPackageName());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.putExtra(Intent.EXTRA_STREAM, outputFileUri1);
                } else {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob.shareuri)));
                }
                // The chooser wraps the intent, so no single package has to be installed and no
                // try block is used here.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
        }
    }

    /**
     * Clears the whole task and starts ZennoNia_Option fresh. super.onBackPressed is not called,
     * so this screen is removed only by the task clear.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ZennoNia_Option.class);
        // CLEAR_TASK works only together with NEW_TASK. Together they finish every activity in the
        // task, this one included, before ZennoNia_Option starts as the new root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
