/*
 * Serves the "ui.hjbCallSuccess" JS method. It reads none of its four arguments and only returns
 * the JSON of a fresh ResultData. The callback is never invoked, so JS gets the result only
 * through the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * hjb页面成功回调
 */
public class HjbCallSuccessMethod {
    private static final String TAG = "HjbCallSuccess";

    public HjbCallSuccessMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "hjbCallSuccess")
    public String handleHjbCallSuccess(@Param(type = ParamType.JSON_PARAM)
                                               String json,
                                       @Param(type = ParamType.CONTEXT)
                                               Context context,
                                       @Param(type = ParamType.JS_PARAM)
                                               UiJsParam jsParam,
                                       @Param(type = ParamType.JS_CALLBACK)
                                               IApiModule.IJsCallback callback) {
        // The result is serialized with whatever default code ResultData starts with.
        ResultData resultData = new ResultData();
        return JsonParser2.toJson(resultData);
    }

}
