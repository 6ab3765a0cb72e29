/*
 * Reads the app context from BasicConfig and returns
 * NotificationManager.areNotificationsEnabled(). BasicConfig must therefore already hold a
 * context, which PluginUnionMain.onLoad sets.
 */
package com.yy.mobile.ui.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.yy.mobile.config.BasicConfig;

/** Whether the user lets this app post notifications. */
public final class NotificationChecker {
    private NotificationChecker() {
    }

    public static boolean isNotificationEnabled() {
        Context context = BasicConfig.getInstance().getAppContext();
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }
}
