package com.auto.cut.out.video.background.changer.sticker;

import android.content.Context;
import android.util.TypedValue;

/** Screen size and unit helpers for the sticker editor. */
public class ViewUtils {

    /** The screen's width in pixels (the editor's square working area). */
    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Converts density independent pixels to pixels. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
