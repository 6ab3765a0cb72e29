/*
 * Reads the running app's own package info and wraps its version name and long version code in an
 * immutable Ver. A failed lookup gives an empty name and code 0 instead of an exception.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version. */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static Ver getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode returns the full 64-bit code, so a code beyond the int range is
            // kept.
            return new Ver(info.versionName == null ? "" : info.versionName, info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return new Ver("", 0);
        }
    }

    /** A version name and its build number. */
    public static final class Ver {
        private final String versionName;
        private final long versionCode;

        Ver(String versionName, long versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public String getFullVersionName() {
            // Joins name and code with a dot: "2.5" and 301 give "2.5.301", and the fallback Ver
            // gives ".0".
            return versionName + "." + versionCode;
        }
    }
}
