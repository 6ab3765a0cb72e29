/*
 * Always reports Alipay support as true; the JSON of true goes bare to the callback and is
 * returned, and no check is made.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class IsSupportAliPayMethod {
    public IsSupportAliPayMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "isSupportAliPay")
    public String isSupportAliPay(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        boolean isSupport = true;
        String result = JsonParser2.toJson(isSupport);
        if (callback != null) {
            callback.invokeCallback(result);
        }

        return result;
    }

}
