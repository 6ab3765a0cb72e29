/*
 * getMessage and getButtonText return getContent and getOkText, so setContent changes getMessage
 * too.
 */
package com.yymobile.core;

/** The tip shown when parents mode blocks an action, with the texts of {@link ParentsModeDialogParams}. */
public class ParentsModeDialogTip extends ParentsModeDialogParams {

    public String getMessage() {
        return getContent();
    }

    public String getButtonText() {
        return getOkText();
    }
}
