package com.yy.mobile.util;

import android.net.Uri;

/** Checks on the order urls a pay page hands in. */
public final class PayUtils {
    private PayUtils() {
    }

    /** An order url must be an http(s) url with a host. */
    public static boolean isInvalidUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        Uri uri = Uri.parse(url);
        return !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || StringUtils.isEmpty(uri.getHost());
    }
}
