/*
 * Reports which of three dialog buttons was pressed, in order from first to third.
 */
package com.yy.mobile.ui.webactivity.webviewbussiness;

/** The buttons of a three-button dialog a container shows. */
public interface ThreeButtonClickListener {
    void onFirstButtonClick();

    void onSecondButtonClick();

    void onThirdButtonClick();
}
