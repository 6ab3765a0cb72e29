/*
 * Forwards "ui.showProgressWindow" to the page's delegate, with the options parsed as a
 * JSONObject. A ResultData carries success or failure: parse and delegate errors are logged and
 * mark it with code -1, while a missing delegate leaves it untouched. The serialized result goes
 * to the callback and is returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 用于展示进度窗口
 */
public class ShowProgressWindowMethod {
    private static final String LOG_TAG = "ShowProgressWindow";

    public ShowProgressWindowMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showProgressWindow")
    public String showProgressWindow(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                                     @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                     @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        // The delegate is read before the try block, so the catch covers only the JSON parse and
        // the delegate call.
        JsDelegate jsDelegate = jsParam != null ? jsParam.getJsDelegate() : null;
        try {
            if (jsDelegate != null) {
                JSONObject jsonObject = new JSONObject(optionsJson);
                jsDelegate.showProgressWindow(jsonObject);
            }
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, e);
            resultData.code = -1;
        }
        if (callback != null) {
            // Here the callback receives the serialized JSON without surrounding single quotes.
            callback.invokeCallback(JsonParser2.toJson(resultData));
        }
        return JsonParser2.toJson(resultData);
    }


}
