/*
 * forUid opens the file named after the uid, for example "user_pref_42" for uid 42, so users'
 * values never mix; writes use apply.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/** Preferences kept apart per user: one SharedPreferences file for each uid. */
public final class PrefUtil {
    private final SharedPreferences preferences;

    private PrefUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefUtil forUid(long uid) {
        Context context = BasicConfig.getInstance().getAppContext();
        // Needs BasicConfig's application context, and builds a new wrapper on every call.
        return new PrefUtil(context.getSharedPreferences("user_pref_" + uid, Context.MODE_PRIVATE));
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
