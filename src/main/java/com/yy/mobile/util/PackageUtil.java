/*
 * Checks a list of installed packages for emptiness or for one package name.
 */
package com.yy.mobile.util;

import android.content.pm.PackageInfo;

import java.util.List;

/** Questions about the packages installed on the device. */
public final class PackageUtil {
    private PackageUtil() {
    }

    public static boolean isEmpty(List<PackageInfo> packages) {
        return packages == null || packages.isEmpty();
    }

    public static boolean isInstalled(List<PackageInfo> packages, String packageName) {
        // The list must not be null, which isEmpty can check first; names must match exactly.
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
