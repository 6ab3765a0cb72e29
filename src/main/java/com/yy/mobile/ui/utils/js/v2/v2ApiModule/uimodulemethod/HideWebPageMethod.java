/*
 * Posts a HideWebPageEvent on the default EventManager for whichever subscriber handles it. It
 * then sends the default ResultData, single-quoted, to the callback and returns it. No input is
 * read, so it never reports failure.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.HideWebPageEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class HideWebPageMethod {
    public HideWebPageMethod() {
    }

    @JsMethod(moduleName = "ui",
            methodName = "hideWebPage")
    public ResultData hideWebPage(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isLogLevelAboveVerbose()) {
            LogUtil.verbose("marlow", "invoke hideWebPage");
        }
        ResultData resultData = new ResultData();
        // The method does not wait for or observe any handler of this event before answering JS.
        EventManager.getDefault().post(new HideWebPageEvent());

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }

        return resultData;
    }

}
