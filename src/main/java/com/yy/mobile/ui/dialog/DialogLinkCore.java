package com.yy.mobile.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** Keeps a {@link DialogLinkManager} for the resumed Activity of the application. */
public class DialogLinkCore implements IDialogLinkCore, Application.ActivityLifecycleCallbacks {
    private DialogLinkManager manager;

    @Override
    public DialogLinkManager getDialogLinkManager() {
        return manager;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (manager == null || manager.getContext() != activity) {
            manager = new DialogLinkManager(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (manager != null && manager.getContext() == activity) {
            manager = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
