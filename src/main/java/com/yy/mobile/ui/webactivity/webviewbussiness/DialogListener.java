/*
 * Reports which of a dialog's positive, neutral or negative buttons the user pressed.
 */
package com.yy.mobile.ui.webactivity.webviewbussiness;

/** What a dialog with up to three buttons tells about the button pressed. */
public interface DialogListener {
    void onPositiveButtonClicked();

    void onNeutralButtonClicked();

    void onNegativeButtonClicked();
}
