/* Stand-in for the overseas SDK (see README): a picked picture and, when asked for, its URL. */
package com.supersdkintl.openapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageData {

    private final String url;

    private final Bitmap bitmap;

    public ImageData(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The picture as JPEG at the given quality, 0 to 100.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
