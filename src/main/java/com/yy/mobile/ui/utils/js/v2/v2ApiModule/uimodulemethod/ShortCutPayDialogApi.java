/*
 * Handles ui.onShortCutPayDialog by switching to the Activity's UI thread. There it either hands
 * the raw JSON and the callback to the web API bound to uiParam, or, when none exists, opens a pay
 * dialog through PayDialogManager using the JSON "balance" and "balanceTipDialog" values. The
 * callback is passed only along the web API path; this method never invokes it itself. The return
 * value is built before the posted work runs, so it shows only whether an Activity was available:
 * code -1 when the context is not an Activity, otherwise a default ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.pay.PayDialogManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

    /**
     * 打开快捷支付弹窗
     */
    public class ShortCutPayDialogApi {
    @SuppressWarnings("unused")
    private static final String shortCutPayDialogTag = "OnShortCutPayDialog";

    @JsMethod(moduleName = "ui", methodName = "onShortCutPayDialog")
    @SuppressWarnings("unused")
    public String handleShortCutPayDialog(@Param(type = ParamType.JSON_PARAM) final String jsonParam,
                                          @Param(type = ParamType.CROSS_PROCESS_CONTEXT) final android.content.Context context,
                                          @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                                          @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {

        if(LogUtil.isVerboseEnabled()) {
            LogUtil.verbose(shortCutPayDialogTag, "lzh webInterface onShortCutPayDialog invoke_1");
        }
        ResultData resultData = new ResultData();
        // A null or non-Activity context leaves activity null, so the activity check in the
        // condition below is the one that decides.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        if (context != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(uiParam)) {
                            JsMethodUtil.getWebApi(uiParam).onShortCutPayDialog(jsonParam, callback);
                        } else {
                            try {
                                if(LogUtil.isVerboseEnabled()){
                                    LogUtil.verbose(shortCutPayDialogTag, "lzh webInterface onShortCutPayDialog invoke_2");
                                }
                                JSONObject json = new JSONObject(jsonParam);
                                json.optInt("source", 0);
                                // A missing or non-numeric balance becomes 0, and a missing
                                // balanceTipDialog becomes false, so absent keys never throw here.
                                final int balance = json.optInt("balance", 0);
                                json.optInt("renewal", 0);
                                final boolean balanceTipDialog = json.optBoolean("balanceTipDialog", false);
                                // getJSONObject throws when extendInfo is present but not an
                                // object; the inner catch then logs it and no dialog opens.
                                if(json.has("extendInfo")) {
                                    json.getJSONObject("extendInfo");
                                }
                                // The outer Runnable already runs on the UI thread, so Android's
                                // runOnUiThread runs this action at once instead of queuing it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The WeakReference is created and dereferenced straight
                                        // away while activity is still strongly held, so get()
                                        // returns that same activity.
                                        WeakReference<Context> weakReference = new WeakReference<>(activity);
                                        final PayDialogManager dialogManager = PayDialogManager.getInstance();
                                        dialogManager.showPayDialog(weakReference.get(), balance, balanceTipDialog);
                                    }
                                });
                            } catch (Throwable e) {
                                LogUtil.printError(shortCutPayDialogTag, e);
                            }
                        }
                    } catch (Throwable e) {
                        LogUtil.printError(shortCutPayDialogTag, e);
                    }
                }
            });
        } else {
            resultData.code = -1;
        }
        return JsonParser2.toJson(resultData);
    }
}
