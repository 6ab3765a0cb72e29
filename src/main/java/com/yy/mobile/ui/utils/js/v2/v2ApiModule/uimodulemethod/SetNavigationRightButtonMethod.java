/*
 * Handles ui.setNavigationRightButton by running the web API's setNavigationRightButton on the
 * calling Activity's UI thread, passing the JSON and callback through unchanged. When the context
 * is not an Activity, nothing is dispatched and the returned ResultData carries code -1. Otherwise
 * a default ResultData is returned without waiting for the UI work.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetNavigationRightButtonMethod {
    private static final String navigationRightButtonTag = "SetNavigationRightButton";

    @JsMethod(moduleName = "ui", methodName = "setNavigationRightButton")
    public String setNavigationRightButton(@Param(type = ParamType.JSON_PARAM) final String json,
                                           @Param(type = ParamType.CONTEXT) Context context,
                                           @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                                           @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {

        LogUtil.i(navigationRightButtonTag, "invoke setNavigationRightButton");

        ResultData resultData = new ResultData();
        Activity activity = null;
        // Only an Activity context qualifies, because runOnUiThread is needed; a null context, or
        // any other Context type, falls through to the error branch.
        if (context != null && (context instanceof Activity)) {
            activity = (Activity) context;
        }

        if (activity != null) {
            // The web API check sits inside the posted Runnable, so it is evaluated on the UI
            // thread when the Runnable executes, not at call time.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (JsMethodUtil.hasWebApi(param)) {
                        JsMethodUtil.getWebApi(param).setNavigationRightButton(json, callback);
                    }
                }
            });
        } else {
            LogUtil.w(navigationRightButtonTag, "invalid context.");
            resultData.code = -1;
        }
        return JsonParser2.toJson(resultData);
    }
}
