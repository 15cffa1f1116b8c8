package com.auto.cut.out.video.background.changer.sticker;

import android.graphics.Bitmap;

/** Bitmap helpers for the sticker editor. */
public class BitmapUtils {

    /** Returns the bitmap scaled (smoothly) to width x height, each at least 1 pixel. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
