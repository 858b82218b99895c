/*
 * Feeds a grid one image view for each path, in the order of the given list. The adapter keeps
 * that list by reference rather than copying it. getItem returns the path itself, and the item id
 * is the position.
 */
package com.ZennoNia.name.accessories.My_Creation;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ZennoNia.adapter.base.Global;

import java.util.ArrayList;

/** One image cell per saved path. */
public class GallaryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public GallaryAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so its layout, scale type and image are all set
        // again below for the new position.
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                Global.dpToPx(context, 120)));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageURI(Uri.parse(paths.get(position)));
        return image;
    }
}
