package com.yy.android.small;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the plugin host that starts the plugin registered for an Intent's action (the host
 * is outside): it hands the Intent to the system from the given Activity.
 */
public final class Small {
    private Small() {
    }

    public static void startAction(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }
}
