/*
 * Holds no context of its own; getContext reads BasicConfig on each call, so it gives null until
 * BasicConfig.setAppContext runs.
 */
package com.yy.mobile.config;

import android.content.Context;

/** The application context the plugin was loaded with. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }
}
