/*
 * Reports whether WeChat Pay is usable by asking IWxPayCore.isWXPaySupported. The answer is
 * serialized as a JSON boolean, passed bare to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yymobile.core.CoreManager;
import com.yymobile.core.pay.IWxPayCore;

/**
 * 判断微信是否可以使用
 */
public class IsSupportWXPayMethod {
    public IsSupportWXPayMethod() {
    }


    @JsMethod(moduleName = "ui", methodName = "isSupportWXPay")
    public String isSupportWXPay(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        IWxPayCore mWxPayCore = CoreManager.getCore(IWxPayCore.class);
        boolean isSupport = mWxPayCore.isWXPaySupported();
        // This starts at true and switches to false only when the core says unsupported, so the
        // result equals serializing isSupport directly.
        String result = JsonParser2.toJson(true);
        if (!isSupport) {
            result = JsonParser2.toJson(false);
        }
        if (callback != null) {
            callback.invokeCallback(result);
        }

        return result;
    }

}
