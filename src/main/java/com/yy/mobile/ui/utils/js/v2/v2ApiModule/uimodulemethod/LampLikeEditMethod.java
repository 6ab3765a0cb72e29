/*
 * Lets a page ask the app to open the lamp-like edit screen by posting an OpenLampLikeEditEvent on
 * the default EventManager, and whichever subscriber handles it does the opening. The result is a
 * fresh ResultData every time, so the page cannot learn whether anything received the event.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.OpenLampLikeEditEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class LampLikeEditMethod {

    @JsMethod(moduleName = "ui", methodName = "openLampLikeEdit")
    public String openLampLikeEdit(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData data = new ResultData();
        EventManager.getDefault().post(new OpenLampLikeEditEvent());
        if(callback != null) {
            callback.invokeCallback("'"+JsonParser2.toJson(data)+"'");
        }
        return JsonParser2.toJson(data);
    }
}
