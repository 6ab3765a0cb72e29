/*
 * Handles ui.setWebViewWidth by wrapping the raw JSON and the JS callback in a
 * SetWebViewWidthEvent posted on the default EventManager. It returns a serialized default
 * ResultData immediately, leaving parsing and any reply through the callback to the event's
 * handler.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.SetWebViewWidthEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class SetWebViewWidthMethod {
    @JsMethod(moduleName = "ui", methodName = "setWebViewWidth")
    public String setWebViewWidth(@Param(type = ParamType.JSON_PARAM) String json,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {

        ResultData resultData = new ResultData();
        EventManager.getDefault().post(new SetWebViewWidthEvent(json, callback));
        return JsonParser2.toJson(resultData);
    }
}
