/*
 * Handles the ui.closeWebPage JS call by posting a CloseWebPageEvent on the event bus and replying
 * with a default ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.CloseWebPageEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class CloseWebPageMethod {

    @JsMethod(
            moduleName = "ui",
            methodName="closeWebPage"
    )
    public ResultData closeWebPage(@Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug("brook", "invoke closeWebPage");
        }
        ResultData resultData = new ResultData();

        // Posting does not wait for a receiver, so the callback below reports the default result
        // whether or not any page actually closes.
        EventManager.getDefault().post(new CloseWebPageEvent());

        if(jsCallback != null){
            jsCallback.invokeCallback("'"+ JsonParser2.toJson(resultData)+"'");
        }
        return resultData;
    }
}
