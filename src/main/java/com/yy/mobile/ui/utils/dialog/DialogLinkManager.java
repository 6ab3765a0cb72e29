/*
 * Shows dialogs for one Context and keeps a single current dialog. Every public show method builds
 * an AlertDialog or a ProgressDialog and passes it to the private show, which dismisses the
 * current dialog before showing the new one. dismiss and isShowing act only on that current
 * dialog. Button presses reach the caller through OkDialogListener, OnMultiPickerCallback or the
 * DialogConfig callback.
 */
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.yy.mobile.ui.dialog.DialogConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Shows the dialogs of one page (an Activity context), one at a time: a new one replaces the one showing. */
public class DialogLinkManager {
    private final Context context;
    /**
     * The dialog shown last, or null after dismiss; only the private show sets it.
     */
    private Dialog dialog;

    public interface OkDialogListener {
        void onOk();
    }

    public interface OnMultiPickerCallback {
        void onOk(String jsonResult);
    }

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void show(LoadingDialogParams params) {
        ProgressDialog loading = new ProgressDialog(context, params.theme);
        loading.setMessage(params.text);
        loading.setCancelable(params.cancelable);
        loading.setOnCancelListener(params.cancelListener);
        show(loading, params.canceledOnTouchOutside);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog already closed itself, so isShowing then answers false
        // without touching it.
        dialog = null;
    }

    public void showOkDialog(CharSequence title, CharSequence message, CharSequence okText, boolean cancelable,
                             boolean canceledOnTouchOutside, final OkDialogListener listener) {
        show(new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okText, (d, which) -> {
                    if (listener != null) {
                        listener.onOk();
                    }
                }).create(), canceledOnTouchOutside);
    }

    public void showDialog(final DialogConfig config) {
        AlertDialog alert = new AlertDialog.Builder(context).setTitle(config.title).setMessage(config.message)
                .setCancelable(config.cancelable)
                .setPositiveButton(config.okText, (d, which) -> config.callback.onOk())
                .setNegativeButton(config.cancelText, (d, which) -> config.callback.onCancel()).create();
        // Here cancelable also decides whether a touch outside closes the dialog.
        show(alert, config.cancelable);
        // A color of 0 keeps the theme's button color. The buttons are looked up only after show,
        // because AlertDialog does not create them until then.
        if (config.okTextColor != 0) {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(config.okTextColor);
        }
        if (config.cancelTextColor != 0) {
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(config.cancelTextColor);
        }
    }

    /**
     * A picker of one wheel per column: options {"title":"..","data":[["a","b"],["x","y"]]}; OK
     * answers {"index":[i,..],"value":["..",..]} with each wheel's choice.
     */
    public void showMultiPicker(String optionsJson, final OnMultiPickerCallback callback) {
        JSONObject options;
        JSONArray columns;
        try {
            options = new JSONObject(optionsJson);
            columns = options.getJSONArray("data");
        } catch (JSONException e) {
            // Text that isn't a JSON object, or that lacks a data array, fails here before any
            // dialog is shown.
            throw new IllegalArgumentException(e);
        }
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker[] pickers = new NumberPicker[columns.length()];
        final String[][] values = new String[columns.length()][];
        for (int i = 0; i < columns.length(); i++) {
            JSONArray column = columns.optJSONArray(i);
            // An entry that isn't an array gives a wheel with no values, whose value is later
            // reported as an empty string.
            values[i] = new String[column == null ? 0 : column.length()];
            for (int j = 0; j < values[i].length; j++) {
                values[i][j] = column.optString(j);
            }
            pickers[i] = new NumberPicker(context);
            if (values[i].length > 0) {
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(values[i].length - 1);
                pickers[i].setDisplayedValues(values[i]);
            }
            wheels.addView(pickers[i]);
        }
        show(new AlertDialog.Builder(context).setTitle(options.optString("title")).setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    JSONArray index = new JSONArray();
                    JSONArray value = new JSONArray();
                    for (int i = 0; i < pickers.length; i++) {
                        index.put(pickers[i].getValue());
                        // Example: wheels ["a","b"] and ["x","y"] left at b and x give index [1,0]
                        // and value ["b","x"].
                        value.put(values[i].length > 0 ? values[i][pickers[i].getValue()] : "");
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("index", index).put("value", value);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    callback.onOk(result.toString());
                }).create(), true);
    }

    private void show(Dialog next, boolean canceledOnTouchOutside) {
        // Dismissing first keeps at most one dialog from this manager on screen.
        dismiss();
        dialog = next;
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
