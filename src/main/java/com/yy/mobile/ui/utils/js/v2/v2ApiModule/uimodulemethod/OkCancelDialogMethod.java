/*
 * Shows a native two-button dialog described by the page's JSON and reports the tapped button
 * through the JS callback. title and message default to empty, buttons[0] is the cancel label and
 * buttons[1] the OK label. The return is the string true on every path and only means the call was
 * taken. The choice arrives later through onOk or onCancel, and each of these dismisses the dialog
 * through the same DialogLinkManager.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.dialog.DialogConfig;
import com.yy.mobile.ui.utils.dialog.DialogCallback;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkCancelDialogMethod {

    private static final String TAG = "OpenOkCancelDialog";

    @JsMethod(moduleName = "ui", methodName = "openOkCancelDialog")
    public String openOkCancelDialog(@Param(type = ParamType.JSON_PARAM) String jspara,
                                          @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Fetched before parsing. When it is null no dialog is shown and the callback is never
        // invoked, yet the method still returns true.
        final DialogLinkManager dialogLinkManager = JsMethodUtil.getDialogLinkManager(null);
        try {
            JSONObject jsonObject = new JSONObject(jspara);
            String title = jsonObject.optString("title", "");
            String message = jsonObject.optString("message", "");
            JSONArray buttons = jsonObject.optJSONArray("buttons");
            String cancelTitle = "";
            String okTitle = "";
            // A missing or short buttons array leaves the matching label empty. For example,
            // ["No"] gives cancel "No" and OK "".
            if (buttons != null && buttons.length() > 0) {
                cancelTitle = buttons.optString(0);
            }
            if (buttons != null && buttons.length() > 1) {
                okTitle = buttons.optString(1);
            }
            if (dialogLinkManager != null) {
                DialogConfig config = new DialogConfig(title, message, okTitle, 0,
                        cancelTitle, 0, true, new DialogCallback() {
                    @Override
                    public void onOk() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // index 1 marks OK and 0 marks cancel. JSONObject.quote turns the
                            // object's text into a JSON string literal, so the page receives a
                            // quoted, escaped string rather than an object.
                            jsonObject.put("index", 1);
                            jsonObject.put("error", "");
                            if (callback != null) {
                                callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                            }

                        } catch (JSONException e) {
                            LogUtil.error(TAG, "openOkCancelDialog onOk", e);
                        }
                        // Dismissal comes after the callback and runs even when building the JSON
                        // fails, so a JSON failure does not leave the dialog open.
                        dialogLinkManager.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("index", 0);
                            jsonObject.put("error", "");
                            if (callback != null) {
                                callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
                            }

                        } catch (JSONException e) {
                            LogUtil.error(TAG, "openOkCancelDialog onCancel", e);
                        }
                        dialogLinkManager.dismiss();
                    }
                });
                dialogLinkManager.showDialog(config);
            }
        } catch (Exception e) {
            // Parse errors end here with no callback to the page, while the return is still true.
            LogUtil.error(TAG, "openOkCancelDialog", e);
        }

        return "true";
    }
}
