/*
 * Writes a Bitmap to a file path as a PNG. Any failure to open, compress or close is printed, not
 * thrown, so callers get no sign that a write failed.
 */
package org.elmeza.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageStorage {

    private static final String LOG_TAG = "StorageUtils";

    public final static String SHARE_FOLDER = "share";


    public static void saveBitmap(String fullPath, Bitmap bitmap) {
        FileOutputStream fOut = null;
        try {
            try {
                fOut = new FileOutputStream(fullPath);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
