/*
 * Extends the page delegate with container actions: hiding the back button, finishing, toasts, a
 * three-button alert whose presses go to a ThreeButtonClickListener, and starting an Activity by
 * package name.
 */
package com.yy.mobile.ui.webactivity.webviewbussiness;

import com.yy.mobile.ui.utils.js.delegate.JsDelegate;

/** The delegate of a container that shows its own toasts, dialogs and Activities. */
public interface UIDelegateEx extends JsDelegate {
    void hideBackBtn();

    void finishActivity();

    void showToast(String msg, int duration);

    void showAlertDialog(String title, String message, String firstButton, String secondButton,
                         String thirdButton, ThreeButtonClickListener listener);

    void startActivity(String packageName);
}
