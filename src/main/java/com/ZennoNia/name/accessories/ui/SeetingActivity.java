/*
 * Shows the settings layout. It opens the privacy policy link stored by SplashActivity, or shows a
 * short toast instead while that static field is still null.
 */
package com.ZennoNia.name.accessories.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import selfiecamera.beaytucam.camera.beautyplus.R;

public class SeetingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
    }

    /** Opens the link the splash fetched; offline there is none. */
    public void PrivacyPolicy(View view) {
        if (SplashActivity.privacy_policy == null) {
            Toast.makeText(this, "Privacy Policy is not available offline", Toast.LENGTH_SHORT).show();
        } else {
            // The link is opened with ACTION_VIEW, so whichever app handles it shows the page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.privacy_policy)));
        }
    }
}
