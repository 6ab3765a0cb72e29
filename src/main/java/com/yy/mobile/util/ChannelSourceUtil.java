/*
 * Reads the channel string from the app's manifest meta-data, answering an empty string whenever
 * it can't be read.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel the app was built for: its manifest's "channel" meta-data. */
public final class ChannelSourceUtil {
    private ChannelSourceUtil() {
    }

    public static String getChannelSource(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block, or a missing channel key, gives an empty string rather
            // than null.
            String channel = info.metaData == null ? null : info.metaData.getString("channel");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
