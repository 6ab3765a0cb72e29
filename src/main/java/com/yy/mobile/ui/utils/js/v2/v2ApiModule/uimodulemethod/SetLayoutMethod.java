/*
 * Exposes the JavaScript call ui.setLayout. It puts the raw JSON argument and the JS callback,
 * unchanged, into a SetLayoutEvent and posts that event on the default EventManager. It then
 * returns the serialized default ResultData at once, so the return value says nothing about how
 * the layout request is handled.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.SetLayoutEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetLayoutMethod {
    @JsMethod(moduleName = "ui", methodName = "setLayout")
    public String setLayout(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isLoggable()) {
            LogUtil.i("hsj", "invoke setLayout");
        }
        ResultData resultData = new ResultData();
        // The callback travels inside the event, so any answer to the page must come from whoever
        // handles SetLayoutEvent; this method never invokes it.
        EventManager.getDefault().post(new SetLayoutEvent(json, callback));
        return JsonParser2.toJson(resultData);
    }
}
