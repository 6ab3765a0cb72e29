/*
 * Gets the NotificationManager through the app context that BasicConfig holds, which
 * PluginUnionMain.onLoad sets. When the system returns no manager, the answer is false; otherwise
 * it is areNotificationsEnabled().
 */
package com.yy.mobile.ui.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.yy.mobile.config.BasicConfig;

/** Whether the user lets the app post notifications. */
public final class NotificationPermissionUtil {
    private NotificationPermissionUtil() {
    }

    public static boolean isNotificationEnabled() {
        NotificationManager manager = (NotificationManager) BasicConfig.getInstance().getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled();
    }
}
