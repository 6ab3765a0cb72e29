package com.yy.mobile.ui.utils.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** Shows the dialogs of one Context, one at a time: a new one replaces the one showing. */
public class DialogLinkManager {
    private final Context context;
    private Dialog dialog;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void show(LoadingDialogParams params) {
        ProgressDialog loading = new ProgressDialog(context, params.theme);
        loading.setMessage(params.text);
        loading.setCancelable(params.cancelable);
        loading.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        loading.setOnCancelListener(params.cancelListener);
        show(loading);
    }

    private void show(Dialog next) {
        dismiss();
        dialog = next;
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
