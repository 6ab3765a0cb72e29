/*
 * Relays the ui.closeActWindow JS call onto the event bus as a CloseActWindowEvent and returns a
 * default ResultData at once.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.CloseActWindowEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;

public class CloseActWindowMethod {

    @JsMethod(
            moduleName = "ui",
            methodName="closeActWindow"
    )
    public ResultData closeActWindow(@Param(type = ParamType.JSON_PARAM)String json, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        if (!LogUtil.isDebugEnabled()) {
            LogUtil.debug("pwr", "invoke closeActWindow");
        }
            ResultData resultData = new ResultData();

            // The JSON and the callback travel inside the event, so answering JS is left to
            // whoever handles it; this method never invokes the callback itself.
            EventManager.getDefault().post(new CloseActWindowEvent(json, jsCallback));

        return resultData;
    }
}
