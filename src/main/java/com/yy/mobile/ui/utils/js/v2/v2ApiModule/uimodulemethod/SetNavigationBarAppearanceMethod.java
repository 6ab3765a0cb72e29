/*
 * Handles ui.setNavigationBarAppearance by passing the JSON and callback to the web API reached
 * through the UiJsParam, scheduled via JsMethodUtil.executeTask. A null context skips this
 * dispatch and sets the result code to -1. In both cases the serialized ResultData is returned,
 * and it is also passed to the callback, wrapped in single quotes, when a callback is given.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetNavigationBarAppearanceMethod {
    private static final String navigationBarAppearanceTag = "SetNavigationBarAppearance";

    @JsMethod(moduleName = "ui", methodName = "setNavigationBarAppearance")
    public String setNavigationBarAppearance(@Param(type = ParamType.JSON_PARAM) final String json,
                                             @Param(type = ParamType.CONTEXT) Context context,
                                             @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                                             @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        LogUtil.d(navigationBarAppearanceTag, "setNavigationBarAppearance");

        ResultData resultData = new ResultData();
        // The context is only checked for null here and is not otherwise used.
        if (context != null) {
            JsMethodUtil.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (JsMethodUtil.hasWebApi(param)) {
                            JsMethodUtil.getWebApi(param).setNavigationBarAppearance(json, callback);
                        }
                    } catch (Throwable e) {
                        LogUtil.e(navigationBarAppearanceTag, e);
                    }
                }
            });
        } else {
            LogUtil.w(navigationBarAppearanceTag, "invalid context.");
            resultData.code = -1;
        }

        // This reply reports only whether dispatch was attempted; it does not reflect what the web
        // API did with the request.
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
