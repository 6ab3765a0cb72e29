package com.yy.mobile.config;

import android.content.Context;

/** Holds the application context that the plugin's start hands in. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile Context appContext;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }
}
