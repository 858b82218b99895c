package com.ZennoNia.name.accessories.ui;

import android.content.Context;
import android.media.MediaScannerConnection;

public class ScanFile {
    /** Asks the media scanner to scan the path again, so that the gallery follows the file. */
    public void refreshAlbum(Context context, String path, int sdk) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
