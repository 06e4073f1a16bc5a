/*
 * Shrinks a bitmap, then round-trips it through JPEG at quality 90, giving a decoded copy with the
 * smaller size and the JPEG loss.
 */
package com.syvitix.syvitix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final int MAX_SIDE = 480;

    /**
     * The picture scaled down so its longer side is at most 480 px, as a JPEG-compressed copy.
     */
    public static Bitmap compressScale(Bitmap bitmap) throws IOException {
        // For 1920x1080, 480/1920 = 0.25 gives 480x270; the min with 1 keeps a 300x200 picture at
        // its size, never enlarging it.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            byte[] bytes = out.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
