/*
 * Answers the ok or the cancel button of a two-button dialog.
 */
package com.yy.mobile.ui.utils.dialog;

/** The two buttons of an ok/cancel dialog. */
public interface DialogCallback {
    void onOk();

    void onCancel();
}
