/*
 * Handles the page's ui.onExchangeSuccessToast call by posting an ExchangeSuccessToastEvent, then
 * replying with an untouched ResultData through the callback and the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.ExchangeSuccessToastEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

/**
 * 注册X转换为X成功toast
 */
public class ExchangeSuccessToastMethod {
    private static final String EXCHANGE_LOG_TAG = "OnExchangeSuccessToast";

    @JsMethod(moduleName = "ui", methodName = "onExchangeSuccessToast")
    public String onExchangeSuccessToast(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {
            // A failure while posting is only logged under EXCHANGE_LOG_TAG. resultData is left as
            // is, so the page gets the same reply whether or not the event went out.
            EventManager.getDefault().post(new ExchangeSuccessToastEvent());
        } catch (Exception e) {
            LogUtil.error(EXCHANGE_LOG_TAG, e);
        }
        if (callback != null) {
            // The callback receives the JSON wrapped in single quotes, while the return value
            // below is the bare JSON.
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
