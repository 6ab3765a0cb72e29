/*
 * Bridges the JavaScript "ui.showLoginDialog" call to the page's delegate. The JSON options are
 * parsed and handed to the delegate's showLoginDialog. The same serialized ResultData is both
 * passed to the optional callback, wrapped in single quotes, and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 弹出登陆框
 */
public class ShowLoginDialogMethod {

    private static final String LOG_TAG = "ShowLoginDialog";

    public ShowLoginDialogMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showLoginDialog")
    public String showLoginDialog(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                                  @Param(type = ParamType.JS_PARAM) UiJsParam jsparam,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {

            // Without a parameter holder or a delegate, nothing is parsed or shown, yet the call
            // still reports the untouched ResultData as its result.
            if (jsparam != null && jsparam.getJsDelegate() != null) {
                JSONObject jsonObject = new JSONObject(optionsJson);
                jsparam.getJsDelegate().showLoginDialog(jsonObject);
            }
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, e);
            // Any parse or delegate failure is logged and turned into code -1 instead of
            // propagating to the bridge.
            resultData.code = -1;
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
