package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Shows the app's simple dialogs, one at a time. */
public class DialogLinkManager {

    public interface OkDialogListener {
        void onOk();
    }

    private final Context context;
    private AlertDialog dialog;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showOkDialog(CharSequence title, CharSequence message, CharSequence okText, boolean cancelable,
                             boolean canceledOnTouchOutside, final OkDialogListener listener) {
        dismissDialog();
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

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
