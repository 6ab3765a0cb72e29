/*
 * Lazily opens one private "app_pref" SharedPreferences file for the whole process and wraps it in
 * typed getters and setters. Cached strings get the "cached_" prefix, so a cached "home" and a
 * plain "home" never overwrite each other. Writes use apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/**
 * The app's preferences, in SharedPreferences. Cached strings (a page's data kept on disk) are
 * kept apart from the plain keys.
 */
public final class AppPref {
    private static final String CACHED = "cached_";
    /**
     * volatile lets the double-checked locking in instance hand other threads a fully built
     * object.
     */
    private static volatile AppPref instance;

    private final SharedPreferences prefs;

    private AppPref(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static AppPref instance() {
        if (instance == null) {
            synchronized (AppPref.class) {
                if (instance == null) {
                    // Needs BasicConfig's application context at the first call; later calls
                    // return the same object without reading it.
                    instance = new AppPref(BasicConfig.getInstance().getAppContext()
                            .getSharedPreferences("app_pref", Context.MODE_PRIVATE));
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getCachedString(String key) {
        // A missing cached entry gives null, whereas getString gives "".
        return prefs.getString(CACHED + key, null);
    }

    public void putCachedString(String key, String value) {
        prefs.edit().putString(CACHED + key, value).apply();
    }

    public void removeCachedString(String key) {
        prefs.edit().remove(CACHED + key).apply();
    }
}
