/*
 * Sends the order URL from the page's JSON to PayCore.payByWx together with the JS callback, which
 * PayCore uses for the payment answer. Unlike PayByAliMethod it needs no Activity, so only
 * PayUtils.isInvalidUrl can reject the call.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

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

public class PayByWxMethod {

    private static final String TAG = "PayByWX";

    @JsMethod(moduleName = "ui", methodName = "payByWX")
    public String payByWX(@Param(type = ParamType.JSON_PARAM) String jspara,
                               @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Return codes are 1 when the request is handed to PayCore and 3 for an invalid URL. A
        // parse exception is logged and keeps 1.
        int result = 1;
        try{
            JSONObject jsonObject = new JSONObject(jspara);
            String orderUrl = jsonObject.optString("url", "");
            LogUtil.info(TAG, "[pluginPay] orderUrl=" + orderUrl);
            // A missing url becomes "" via optString and then goes through the same validity
            // check.
            if(PayUtils.isInvalidUrl(orderUrl) ) {
                LogUtil.notice(TAG, "[rechargeWay] rechargeAmount invalid !");
                result =  3;
            } else {
                PayCore payCore = (PayCore)CoreManager.getCore(PayCore.class);
                payCore.payByWx(orderUrl, callback);
                return JsonParser2.toJson(result);
            }
        }catch(Exception e) {
            LogUtil.error(TAG, e);
        }
        return JsonParser2.toJson(result);
    }
}
