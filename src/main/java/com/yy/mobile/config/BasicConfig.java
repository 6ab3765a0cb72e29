package com.yy.mobile.config;

import android.content.Context;

/** Holds the application context that the plugin's start hands in. */
public final class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    /**
     * volatile, so a context set on one thread is seen by readers on other threads; it is null
     * until set.
     */
    private volatile Context appContext;

    private BasicConfig() {
    }

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        // Keeps the application context, so passing an Activity doesn't keep that Activity; a null
        // context throws.
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
