/*
 * Handles ui.setTitleWithBackground by choosing a route to the web API's setTitleWithBackground.
 * If the UiJsParam's JsDelegate is a UIDelegateEx, the call goes through JsMethodUtil.executeTask.
 * Otherwise it needs an Activity context and runs on that Activity's UI thread. If neither route
 * is available, the result code is -1. The serialized result reflects only which route was taken,
 * not the web API's outcome, and is both returned and, when a callback exists, passed to it in
 * single quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetTitleWithBackgroundMethod {

    private static final String titleWithBackgroundTag = "SetTitleWithBackground";

    @JsMethod(moduleName = "ui", methodName = "setTitleWithBackground")
    public String setTitleWithBackground(@Param(type = ParamType.JSON_PARAM) final String json,
                                         @Param(type = ParamType.CONTEXT) Context context,
                                         @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                                         @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        // A null param leaves jsDelegate null, which fails the UIDelegateEx test and sends the
        // call down the Activity branch.
        JsDelegate jsDelegate = null;
        if (param != null) {
            jsDelegate = param.getJsDelegate();
        }

        ResultData resultData = new ResultData();
        Activity activity = null;
        if (context != null && (context instanceof Activity)) {
            activity = (Activity) context;
        }

        // The UIDelegateEx route is tested first, so for such a delegate no Activity is needed;
        // for example, a UIDelegateEx with a null context still succeeds with the default code.
        if (jsDelegate instanceof UIDelegateEx) {
            JsMethodUtil.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(param)) {
                            JsMethodUtil.getWebApi(param).setTitleWithBackground(json, callback);
                        }
                    } catch (Throwable e) {
                        // A failure on this route is logged only at debug level, without the
                        // exception, and does not change the result.
                        LogUtil.d("setTitleWithBackground", "error");
                    }
                }
            });

        } else if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(param)) {
                            JsMethodUtil.getWebApi(param).setTitleWithBackground(json, callback);
                        }
                    } catch (Throwable e) {
                        // As on the other route, a failure here is logged and does not alter the
                        // result sent back.
                        LogUtil.e(titleWithBackgroundTag, e);
                    }
                }
            });
        } else {
            LogUtil.w(titleWithBackgroundTag, "invalid context.");
            resultData.code = -1;
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }

        return JsonParser2.toJson(resultData);
    }
}
