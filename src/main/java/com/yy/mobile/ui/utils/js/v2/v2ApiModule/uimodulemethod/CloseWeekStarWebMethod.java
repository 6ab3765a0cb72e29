/*
 * Handles the ui.closeWeekStarWeb JS call by posting a CloseWeekStarWebEvent and immediately
 * sending a quoted default ResultData to the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.CloseWeekStarWebEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class CloseWeekStarWebMethod {

    @JsMethod(
            moduleName = "ui",
            methodName="closeWeekStarWeb"
    )
    public ResultData closeWeekStarWeb(@Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        ResultData resultData = new ResultData();

        // The event carries the fixed tag weekstarclose, so receivers see that string rather than
        // anything from JS.
        EventManager.getDefault().post(new CloseWeekStarWebEvent("weekstarclose"));

        if(jsCallback != null){
            jsCallback.invokeCallback("'"+ JsonParser2.toJson(resultData)+"'");
        }
        return resultData;
    }
}
