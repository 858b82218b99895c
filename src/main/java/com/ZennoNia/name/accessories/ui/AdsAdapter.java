/*
 * Rows are plain TextViews built in code with 12 dp of padding on every side, so no layout file is
 * inflated, and the holder keeps nothing beyond the row view. Each bind sets the text and replaces
 * the click listener; without that, a recycled row would open the URL of the item it showed
 * before.
 */
package com.ZennoNia.name.accessories.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZennoNia.adapter.base.Global;

import java.util.ArrayList;

/** Rows of the more-apps list: each shows the app's name, and a tap opens its url. */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.Holder> {
    private final ArrayList<Ads> ads;
    private final Context context;

    public AdsAdapter(ArrayList<Ads> ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        int padding = Global.dpToPx(context, 12);
        name.setPadding(padding, padding, padding, padding);
        return new Holder(name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // app is final so that the click listener can read it; the URL is parsed only when the row
        // is tapped.
        final Ads app = ads.get(position);
        ((TextView) holder.itemView).setText(app.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
