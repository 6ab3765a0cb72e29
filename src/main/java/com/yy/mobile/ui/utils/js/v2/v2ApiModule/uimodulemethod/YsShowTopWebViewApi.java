/*
 * Handles ui.ys_showTopWebView, which takes no JSON. It posts a YsShowTopWebViewEvent and replies
 * with a default ResultData, quoted to the callback and unquoted as the return value. Whatever
 * shows the view listens for that event; this method does not wait for it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.YsShowTopWebViewEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

/**
 * 打开WebView
 */
public class YsShowTopWebViewApi {

    @JsMethod(moduleName = "ui", methodName = "ys_showTopWebView")
    public String handleYsShowTopWebView(@Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        if(!LogUtil.isLogLevelAboveDebug())
        LogUtil.debug("zhangwei", "invoke onYsShowTopWebView");
        ResultData resultData = new ResultData();
        // The event is posted before the callback, so the page hears of success only after the
        // post call has returned.
        EventManager.getDefault().post(new YsShowTopWebViewEvent());
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
