/*
 * Answers the JS query on whether the client supports an asynchronous webview by always giving the
 * JSON of 1. Before answering, it notifies the page's JsDelegate through onAsynWebViewQuery when
 * one is present.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

/**
 * js接口-客户端是否支持异步webview
 *
 */
public class IsClientSupportAsynWebViewMethod {
    public IsClientSupportAsynWebViewMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "isClientSupportAsynWebView")
    public String isClientSupportAsynWebView(@Param(type = ParamType.JS_PARAM)
                                                     UiJsParam jsParam,
                                             @Param(type = ParamType.JS_CALLBACK)
                                                     IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        LogUtil.info("uimodule", "isClientSupportAsynWebView");
        if (jsParam != null && jsParam.getJsDelegate() != null) {
            // The delegate is notified before the reply, so whatever it does on the query has
            // already happened when JS gets the answer.
            jsParam.getJsDelegate().onAsynWebViewQuery();
        }
        if (callback != null) {
            // Unlike most siblings, no single quotes are added; the callback and the return both
            // get the bare serialized 1.
            callback.invokeCallback(JsonParser2.toJson(1));
        }
        return JsonParser2.toJson(1);

    }
}
