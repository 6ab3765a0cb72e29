/*
 * Hands the order URL from the page's JSON to PayCore.payByAli together with the JS callback, so
 * PayCore rather than this method answers the page about the payment. The returned JSON number
 * only says whether the request was handed over: 1 when dispatched, 3 when the URL fails
 * PayUtils.isInvalidUrl or the context is not an Activity.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.PayUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.pay.PayCore;

import org.json.JSONObject;

public class PayByAliMethod {

    private static final String TAG = "PayByAli";

    @JsMethod(moduleName = "ui", methodName = "payByAli")
    public String payByAli(@Param(type = ParamType.JSON_PARAM) String jspara,
                                @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Starts at 1 and is only ever changed to 3, so a JSON parse exception caught below also
        // returns 1.
        int result = 1;
        try{
            JSONObject jsonObject = new JSONObject(jspara);
            String orderUrl = jsonObject.optString("url", "");
            LogUtil.info(TAG, "[pluginPay] orderUrl=" + orderUrl);
            Activity activity = null;
            if(contextHolder != null && (contextHolder instanceof Activity)) {
                activity = (Activity) contextHolder;
            }
            // No callback is invoked on this rejection; the page sees 3 only in the return value.
            if(PayUtils.isInvalidUrl(orderUrl) || activity == null) {
                LogUtil.notice(TAG, "[rechargeWay] rechargeAmount invalid !");
                result = 3;
            } else {
                PayCore payCore = (PayCore)CoreManager.getCore(PayCore.class);
                // The callback is passed on so that PayCore can answer the page once it has a
                // payment outcome.
                payCore.payByAli(activity, orderUrl, callback);
                return JsonParser2.toJson(result);
            }
        }catch(Exception e) {
            LogUtil.error(TAG, e);
        }
        return JsonParser2.toJson(result);
    }
}
