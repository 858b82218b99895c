package com.ZennoNia.adapter.base;

import android.content.Context;
import android.os.Environment;

public class Global {
    /** Folder the image chooser copies picked images into; the share screen empties it. */
    public static final String BICHOOSER_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/bichooser";

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
