/*
 * Caches one DialogLinkManager for the front Activity. Each call compares ViewStackUtil.top() with
 * the cached owner and builds a new manager only when the front Activity has changed.
 */
package com.yy.mobile.ui.dialog;

import android.app.Activity;

import com.yy.mobile.ui.utils.ViewStackUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** Keeps one dialog manager for the newest Activity of the app, so later calls find its dialog. */
public class DialogLinkCore implements IDialogLinkCore {
    private Activity owner;
    private DialogLinkManager manager;

    /**
     * Synchronized, so two threads can't both build a manager for the same newly fronted Activity.
     */
    @Override
    public synchronized DialogLinkManager getDialogLinkManager() {
        Activity top = ViewStackUtil.top();
        // Compares by identity, so the same Activity in front gets the cached manager back. With
        // no Activity in front, both fields become null.
        if (top != owner) {
            owner = top;
            manager = top == null ? null : new DialogLinkManager(top);
        }
        return manager;
    }
}
