/*
 * Carries the settings that DialogLinkManager's show copies into a ProgressDialog. The fields are
 * final and package-private, so they can't change after construction and only this package reads
 * them.
 */
package com.yy.mobile.ui.utils.dialog;

import android.content.DialogInterface;

/** What a loading dialog shows and how it may be closed; theme 0 is the default theme. */
public class LoadingDialogParams {
    final CharSequence text;
    final boolean cancelable;
    final boolean canceledOnTouchOutside;
    final int theme;
    final DialogInterface.OnCancelListener cancelListener;

    public LoadingDialogParams(CharSequence text, boolean cancelable, boolean canceledOnTouchOutside, int theme,
                               DialogInterface.OnCancelListener cancelListener) {
        this.text = text;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.theme = theme;
        this.cancelListener = cancelListener;
    }
}
