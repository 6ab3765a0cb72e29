/*
 * Answers the H5 query on whether an asynchronous webview should be used with a fixed "0". It
 * first notifies the JsDelegate through onAsynWebViewQuery, the same notification
 * isClientSupportAsynWebView sends.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;

/**
 * js接口-H5业务层进行查询，是否需要异步webview
 *
 */
public class IsUsingAsynWebViewMethod {

    public IsUsingAsynWebViewMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "isUsingAsynWebView")
    public String isUsingAsynWebView(@Param(type = ParamType.JS_PARAM)
                                             UiJsParam jsParam,
                                     @Param(type = ParamType.JS_CALLBACK)
                                             IApiModule.IJsCallback callback) {
        LogUtil.info("uimodule", "isUsingAsynWebView");
        if (jsParam != null && jsParam.getJsDelegate() != null) {
            jsParam.getJsDelegate().onAsynWebViewQuery();
        }

        // The literal "0" is passed as is, with no JsonParser2 call and no quotes, to both the
        // callback and the return.
        String ret = "0";
        if (callback != null) {
            callback.invokeCallback(ret);
        }
        return ret;


    }

}
