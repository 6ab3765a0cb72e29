package com.yy.mobile.ui.dialog;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.yy.mobile.ui.utils.ViewStackUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** Keeps one dialog manager for the newest Activity of the app, so later calls find its dialog. */
public class DialogLinkCore implements IDialogLinkCore {
    private WeakReference<Activity> owner = new WeakReference<>(null);
    private DialogLinkManager manager;

    @Override
    public synchronized DialogLinkManager getDialogLinkManager() {
        Activity top = ViewStackUtil.top();
        if (top != owner.get()) {
            owner = new WeakReference<>(top);
            manager = top == null ? null : new DialogLinkManager(top);
        }
        return manager;
    }
}
