/*
 * Obtained through CoreApiManager.getApi, and shows the dialog over the given activity.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

/** The host's base pages, lent through CoreApiManager: its login dialog. */
public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);
}
