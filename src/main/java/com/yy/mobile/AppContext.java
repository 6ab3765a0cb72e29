/*
 * A public static field: it is null until assigned, and any code can replace it.
 */
package com.yy.mobile;

import android.content.Context;

/** The application context, kept by the plugin's start. */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
