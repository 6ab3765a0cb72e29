package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** Shows the app's simple dialogs, one at a time: a new one replaces the one showing. */
public class DialogLinkManager {

    public interface OkDialogListener {
        void onOk();
    }

    private final Context context;
    private Dialog dialog;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showOkDialog(CharSequence title, CharSequence message, CharSequence okText, boolean cancelable,
                             boolean canceledOnTouchOutside, final OkDialogListener listener) {
        dismiss();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> {
                    if (listener != null) {
                        listener.onOk();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void show(LoadingDialogParams params) {
        dismiss();
        ProgressDialog loading = new ProgressDialog(context, params.theme);
        loading.setMessage(params.text);
        loading.setCancelable(params.cancelable);
        loading.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        loading.setOnCancelListener(params.cancelListener);
        dialog = loading;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
