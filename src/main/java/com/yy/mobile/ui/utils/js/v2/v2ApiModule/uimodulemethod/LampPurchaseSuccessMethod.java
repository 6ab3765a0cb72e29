/*
 * Forwards an H5 lamp purchase success notice to native code as a LampPurchaseEvent built from the
 * "uid" and "success" fields. An untouched ResultData is then passed to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.LampPurchaseEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LampPurchaseSuccessMethod {

    private static final String LAMP_MONTH_STATE_TAG = "GetLampMonthState";

    @JsMethod(moduleName = "ui", methodName = "buyAtmosphereLampSuccess")
    public ResultData buyAtmosphereLampSuccess(@Param(type = ParamType.JSON_PARAM) String jsonData,
                                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        ResultData resultData = new ResultData();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonData);
            // Missing keys become empty strings, so the event is still posted for a bare "{}".
            String orderId = jsonObj.optString("uid", "");
            String notice = jsonObj.optString("success", "");
            EventManager.getDefault().post(new LampPurchaseEvent(orderId,notice));
        } catch (JSONException jsonExp) {
            LogUtil.w(LAMP_MONTH_STATE_TAG, "getLampMonthState error:" + jsonExp.getMessage());
        }
        if (cb != null) {
            cb.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return resultData;
    }
}
