/*
 * The lookup key other code uses to fetch the dialog core from CoreManager, where it is registered
 * on load.
 */
package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** Hands out the dialog manager of the Activity in front, or null when there is none. */
public interface IDialogLinkCore {
    DialogLinkManager getDialogLinkManager();
}
