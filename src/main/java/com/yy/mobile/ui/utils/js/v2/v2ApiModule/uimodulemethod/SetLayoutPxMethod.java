/*
 * Exposes ui.setLayoutPX, the pixel counterpart of the layout call. The raw JSON and the JS
 * callback are wrapped in a SetLayoutPxEvent and posted on the default EventManager, and a
 * serialized default ResultData is returned immediately.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.SetLayoutPxEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetLayoutPxMethod {
    @JsMethod(moduleName = "ui", methodName = "setLayoutPX")
    public String setLayoutPX(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isLoggable()) {
            LogUtil.i("hsj", "invoke setLayout");
        }
        ResultData resultData = new ResultData();
        // Posting does not parse the JSON, so malformed input is left for the event handler to
        // deal with.
        EventManager.getDefault().post(new SetLayoutPxEvent(json, callback));
        return JsonParser2.toJson(resultData);
    }
}
