/*
 * Implements "ui.showThreeButtonDialog": a title, a required message and three button labels from
 * the options JSON become a dialog, and the index of the tapped button is reported through the
 * callback. When the page delegate is a UIDelegateEx, that delegate draws the dialog from a task
 * passed to JsMethodUtil. Otherwise an AlertDialog is built here from a layout, inside the
 * Activity held by the parameter's context holder. The returned string is the ResultData as it
 * stands once setup finishes. Only setup errors show in it; choices and later errors arrive only
 * through the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.webactivity.webviewbussiness.ThreeButtonClickListener;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 弹出 标题 内容 3个button的dialog
 */
public class ShowThreeButtonDialogMethod {

    private static final String LOG_TAG = "ShowThreeButtonDialog";

    public ShowThreeButtonDialogMethod() {
    }

    /**
     * The delegate path takes precedence, and the context holder is consulted only when the
     * delegate is absent or of another type. With no parameter holder, or with neither route
     * available, the untouched ResultData is returned and the callback is never invoked.
     */
    @JsMethod(moduleName = "ui", methodName = "showThreeButtonDialog")
    public String showThreeButtonDialog(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                                        @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                        @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        if (jsParam != null) {
            JsDelegate jsDelegate = jsParam.getJsDelegate();
            if (jsDelegate != null && jsDelegate instanceof UIDelegateEx) {
                showDelegateThreeButtonDialog(optionsJson, resultData, callback, (UIDelegateEx) jsDelegate);
                // Everything the helper does before it returns happens on this call, so any code
                // -1 it sets by then is included in this serialized result.
                return JsonParser2.toJson(resultData);
            } else {
                if (jsParam.getContextHolder() != null) {
                    showAlertDialog(optionsJson, resultData, callback, jsParam.getContextHolder());
                    return JsonParser2.toJson(resultData);
                }
            }
        }
        return JsonParser2.toJson(resultData);
    }

    /**
     * Builds and shows the dialog directly in the held Activity. The holder is a weak reference.
     * If it has been cleared, or holds something other than an Activity, code -1 is set and the
     * callback is not invoked.
     */
    private void showAlertDialog(String optionsJson, final ResultData resultData, final IApiModule.IJsCallback callback, WeakReference<? super Activity> contextHolder) {
        // A cleared reference or a non-Activity referent gives null here, which the check below
        // treats as an invalid context.
        final Activity activity = contextHolder.get() instanceof Activity ? (Activity) contextHolder.get() : null;
        if (activity != null) {
            try {
                JSONObject jsonObject = new JSONObject(optionsJson);
                String title = jsonObject.optString("title", "");
                String message = jsonObject.optString("message", "");
                JSONArray buttons = jsonObject.optJSONArray("buttons");
                // The message is the only required field. An empty or absent message skips the
                // dialog and reports index -1 with an error text; the title may be empty.
                if (message.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The view is inflated without a parent because it is handed to the builder,
                    // which places it in the dialog.
                    View v = LayoutInflater.from(activity).inflate(R.layout.layout_uimodule_morebutton_dialog, null);
                    builder.setView(v);
                    // The dialog is created before the listeners are set, so that each click
                    // handler can capture it and dismiss it after reporting.
                    final AlertDialog dialog = builder.create();
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
                    tvTitle.setText(title);
                    tvMsg.setText(message);
                    // Labels and listeners are set only when there are exactly three entries. With
                    // any other count, the button views stay as inflated, with no handlers from
                    // this method, and the dialog is still shown.
                    if (buttons != null && buttons.length() == 3) {
                        TextView btn0 = (TextView) v.findViewById(R.id.btn_0);
                        TextView btn1 = (TextView) v.findViewById(R.id.btn_1);
                        TextView btn2 = (TextView) v.findViewById(R.id.btn_2);
                        // Non-string entries are shown in their string form; for example, 5
                        // becomes "5".
                        btn0.setText(buttons.optString(0));
                        btn1.setText(buttons.optString(1));
                        btn2.setText(buttons.optString(2));
                        btn0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The payload {"index":0,"error":""} is turned into text and
                                    // then quoted by JSONObject.quote. JavaScript therefore
                                    // receives a string literal that it must parse itself, not an
                                    // object.
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 0); //buttons index
                                    jsonResult.put("error", ""); //error message
                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    // If building or sending the payload throws, the callback gets
                                    // the serialized ResultData with code -1 instead; the dialog
                                    // is dismissed in either case.
                                    LogUtil.error(LOG_TAG, e);
                                    // By the time of a click the method has already returned, so
                                    // this change to the shared ResultData does not alter the
                                    // string the bridge received.
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        // Mirrors the first button's handler, reporting index 1.
                        btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 1); //buttons index
                                    jsonResult.put("error", ""); //error message
                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    LogUtil.error(LOG_TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                        // Reports index 2 in the same way.
                        btn2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 2); //buttons index
                                    jsonResult.put("error", ""); //error message

                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    LogUtil.error(LOG_TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    // The dialog is shown on every path with a non-empty message, whether or not
                    // the buttons were wired.
                    dialog.show();
                } else {
                    // Without a callback, the missing message is not reported to JavaScript. Code
                    // -1 is set only inside this check, so the returned result then stays
                    // unchanged.
                    if (callback != null) {
                        JSONObject jsonResult = new JSONObject();
                        jsonResult.put("index", -1); //buttons index
                        jsonResult.put("error", "Error: message and buttons is required."); //error message
                        resultData.code = -1;
                        // Here the error object travels inside ResultData.data and is serialized
                        // without quoting, unlike the quoted payloads sent on clicks.
                        resultData.data = jsonResult;
                        callback.invokeCallback(JsonParser2.toJson(resultData));
                    }
                }
            } catch (Exception e) {
                // A malformed options string lands here: it is logged, code -1 is set, and no
                // callback is made.
                LogUtil.error(LOG_TAG, e);
                resultData.code = -1;
            }
        } else {
            LogUtil.warn(LOG_TAG, "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * Sends the same dialog request to a UIDelegateEx instead of building it here. The caller has
     * already ensured a non-null delegate, so the null check matters only for other callers.
     */
    private void showDelegateThreeButtonDialog(String optionsJson,
                                               final ResultData resultData,
                                               final IApiModule.IJsCallback callback,
                                               final UIDelegateEx jsDelegate) {
        if (jsDelegate == null) {
            resultData.code = -1;
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(optionsJson);
            final String title = jsonObject.optString("title", "");
            final String message = jsonObject.optString("message", "");
            JSONArray buttons = jsonObject.optJSONArray("buttons");
            // Unlike the AlertDialog path, the button count is not checked: a shorter array yields
            // empty labels from optString. An absent "buttons" key leaves buttons null, so the
            // optString call throws, the exception is caught below, and code -1 is set with no
            // callback.
            if (message.length() > 0) {
                final String firstButtonText = buttons.optString(0);
                final String secondButtonText = buttons.optString(1);
                final String thirdButtonText = buttons.optString(2);
                // The labels are copied into final locals because the anonymous Runnable and
                // listener can only capture final values.
                JsMethodUtil.executeTask(new Runnable() {
                    @Override
                    public void run() {
                        // Each choice is reported with the same quoted {"index":n,"error":""}
                        // payload as the AlertDialog path. These handlers never dismiss anything,
                        // so closing the dialog is left to the delegate.
                        jsDelegate.showAlertDialog(title, message, firstButtonText, secondButtonText, thirdButtonText, new ThreeButtonClickListener() {
                            @Override
                            public void onFirstButtonClick() {
                                try {
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 0); //buttons index
                                    jsonResult.put("error", ""); //error message

                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    LogUtil.error(LOG_TAG, e);
                                    // A change to the shared ResultData made inside a click
                                    // handler is seen only by the callback, not by the string
                                    // already returned.
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                            }

                            @Override
                            public void onSecondButtonClick() {
                                try {
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 1); //buttons index
                                    jsonResult.put("error", ""); //error message

                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    LogUtil.error(LOG_TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                            }

                            @Override
                            public void onThirdButtonClick() {
                                try {
                                    JSONObject jsonResult = new JSONObject();
                                    jsonResult.put("index", 2); //buttons index
                                    jsonResult.put("error", ""); //error message

                                    if (callback != null) {
                                        callback.invokeCallback(JSONObject.quote(jsonResult.toString()));
                                    }
                                } catch (Exception e) {
                                    LogUtil.error(LOG_TAG, e);
                                    resultData.code = -1;
                                    if (callback != null) {
                                        callback.invokeCallback(JsonParser2.toJson(resultData));
                                    }
                                }
                            }

                        });
                    }
                });


            } else {
                if (callback != null) {
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put("index", -1); //buttons index
                    jsonResult.put("error", "Error: message and buttons is required."); //error message
                    // As in the AlertDialog path, code -1 is set only when a callback exists.
                    resultData.code = -1;
                    resultData.data = jsonResult;
                    callback.invokeCallback(JsonParser2.toJson(resultData));
                }
            }
        } catch (Exception e) {
            // Parse errors and a null "buttons" value end here with code -1, which the caller's
            // returned string then carries.
            LogUtil.error(LOG_TAG, e);
            resultData.code = -1;
        }
    }
}
