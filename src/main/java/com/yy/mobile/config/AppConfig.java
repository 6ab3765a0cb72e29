/*
 * Holds nothing itself: both getters read BasicConfig on every call, so they give null until
 * BasicConfig.setAppContext has run, and they follow any later change.
 */
package com.yy.mobile.config;

import android.content.Context;

/** The app's configuration as the data handlers read it: the context {@link BasicConfig} holds. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    public Context getContext() {
        return getAppContext();
    }
}
