/*
 * Tells from the Activity's current configuration whether it is landscape; portrait and undefined
 * both answer false.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.res.Configuration;

/** The orientation an Activity is shown in. */
public final class OrientationUtils {
    private OrientationUtils() {
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
