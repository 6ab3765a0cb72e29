/*
 * A value holder built once from all eight settings. The dialog code reads its public final fields
 * directly, and the callback is the DialogCallback the dialog reports to.
 */
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogCallback;

/** What an ok/cancel dialog shows; a text color of 0 keeps the theme's color. */
public class DialogConfig {
    public final String title;
    public final String message;
    public final String okText;
    public final int okTextColor;
    public final String cancelText;
    public final int cancelTextColor;
    public final boolean cancelable;
    /**
     * This class checks no field, so null strings or a null callback pass through exactly as
     * given.
     */
    public final DialogCallback callback;

    public DialogConfig(String title, String message, String okText, int okTextColor, String cancelText,
                        int cancelTextColor, boolean cancelable, DialogCallback callback) {
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.okTextColor = okTextColor;
        this.cancelText = cancelText;
        this.cancelTextColor = cancelTextColor;
        this.cancelable = cancelable;
        this.callback = callback;
    }
}
