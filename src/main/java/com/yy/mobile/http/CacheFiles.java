/*
 * Only builds the path: the directory isn't created here, and a uniqueName with separators nests
 * deeper under the cache directory.
 */
package com.yy.mobile.http;

import android.content.Context;

import java.io.File;

/** Where the app keeps its cache files. */
public final class CacheFiles {
    private CacheFiles() {
    }

    /** The directory uniqueName (a relative path) under the app's cache directory. */
    public static File getCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }
}
