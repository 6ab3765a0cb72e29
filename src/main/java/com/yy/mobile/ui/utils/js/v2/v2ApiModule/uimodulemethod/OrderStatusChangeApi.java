/*
 * Handles ui.onOrderStatusChange by logging the parsed JSON and posting an argument-free
 * OrderStatusChangeEvent only when "status" is the string "0". Unlike its sibling handlers, it
 * gives the callback the same unquoted JSON that it returns.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.OrderStatusChangeEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class OrderStatusChangeApi {
    @SuppressWarnings("unused")
    private static final String orderStatusTag = "OnOrderStatusChange";

    @JsMethod(moduleName = "ui", methodName = "onOrderStatusChange")
    @SuppressWarnings("unused")
    public String handleOrderStatusChange(@Param(type = ParamType.JSON_PARAM) String supplyParam,
                                      @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject object = new JSONObject(supplyParam);
            LogUtil.info(orderStatusTag, "onOrderStatusChange object:" + object);
            // With "" as the default, a missing status never matches "0". A numeric 0 in the JSON
            // is turned into "0" by optString and does match.
            String status = object.optString("status", "");
            String orderId = object.optString("orderId", "");
            if (status.equals("0")) {
                OrderStatusChangeEvent event = new OrderStatusChangeEvent();
                EventManager.getDefault().post(event);
            }

        } catch (Exception e) {
            LogUtil.printError(orderStatusTag, e);
            // Only a parsing or posting failure sets code -1; a status other than "0" still
            // returns success.
            resultData.code = -1;
        }
        String result = JsonParser2.toJson(resultData);
        if(callback != null){
            // No surrounding quotes here, unlike the other handlers in this package.
            callback.invokeCallback(result);
        }
        return result;
    }
}
