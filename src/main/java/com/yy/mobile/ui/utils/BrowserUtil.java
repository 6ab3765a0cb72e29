/*
 * Hands the url to whatever app handles a view intent for it; with no such app, startActivity
 * throws.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a url in the device's browser. */
public final class BrowserUtil {
    private BrowserUtil() {
    }

    public static void openBrowser(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
