package com.priveren.sunflower.Utility;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density, rounding to the nearest pixel or dp.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 320 dp at density 2.0 gives 640 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
