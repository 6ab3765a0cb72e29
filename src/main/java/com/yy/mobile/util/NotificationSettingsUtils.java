/*
 * Opens the system notification settings page for this app's package, starting it from the
 * application context.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.yy.mobile.config.BasicConfig;

/** Opens the system page of this app's notification settings. */
public final class NotificationSettingsUtils {
    private NotificationSettingsUtils() {
    }

    public static void openNotificationSettings() {
        Context context = BasicConfig.getInstance().getAppContext();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // Needed because the context isn't an Activity; without a new task, startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
