/*
 * Exposes ui.queryYbHistory to the JS bridge, but every argument, including the UiJsParam, goes
 * unused. The return is an empty string on every call and the callback is never invoked, so a page
 * must not wait on a callback from this method.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class QueryYbHistoryMethod {

    private static final String TAG = "QueryYbHistory";

    @JsMethod(moduleName = "ui", methodName = "queryYbHistory")
    public String queryYbHistory(@Param(type = ParamType.JSON_PARAM) String jspara,
                                      @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                      @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                      @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        return "";
    }
}
