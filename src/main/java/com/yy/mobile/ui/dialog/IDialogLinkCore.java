package com.yy.mobile.ui.dialog;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/** The dialogs of the page in front: null when no page is. */
public interface IDialogLinkCore {
    DialogLinkManager getDialogLinkManager();
}
