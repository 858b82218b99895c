/*
 * Builds a vertical list, sends one POST to the SplashActivity.more_app address through a new
 * Volley queue, and sets the adapter only once a response arrives. The response's "info" array is
 * filtered to entries whose "account_name" matches a fixed studio name and whose "sound_name" is
 * not this app's own package. Each kept entry becomes an Ads, with sound_name as its name and
 * sound_url as its url.
 */
package com.ZennoNia.name.accessories.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selfiecamera.beaytucam.camera.beautyplus.R;

/** The more-apps list of the home screen, full screen: the same request and filter. */
public class AdsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        final RecyclerView ads_recycle = findViewById(R.id.ads_recycle);
        ads_recycle.setLayoutManager(new LinearLayoutManager(this));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, SplashActivity.more_app,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverResponse) {
                        // The list is made before parsing, so a malformed response still gets an
                        // adapter, holding whatever entries were read before the JSONException.
                        ArrayList<Ads> ads = new ArrayList<>();
                        try {
                            JSONArray array = new JSONObject(serverResponse).getJSONArray("info");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject app = array.getJSONObject(i);
                                if (app.getString("account_name").equals("Example Studio")
                                        && !getPackageName().equals(app.getString("sound_name"))) {
                                    ads.add(new Ads(app.getString("sound_name"), app.getString("sound_url")));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ads_recycle.setAdapter(new AdsAdapter(ads, AdsActivity.this));
                    }
                },
                new Response.ErrorListener() {
                    // On a network error no adapter is set, so the list stays empty.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
