/*
 * Every call reads fresh metrics of the default display through the window service, so width,
 * height and the px-to-dp conversion all reflect the display at that moment.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Sizes of the display a Context shows on. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float pxToDp(float px, Context context) {
        // Divides by the density factor: 300 px at density 3.0 gives 100 dp.
        return px / metrics(context).density;
    }
}
