/*
 * Gives web pages the carrier code and carrier name from DeviceCarrierUtil under the device
 * module. Each handler returns JSON and, when a callback is given, passes the same JSON to it
 * wrapped in single quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceCarrierUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * JavaScriptInterface 第二版本的接口，使用 @JsMethod注解
 */

public class CarrierMethods {

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "carrier")
    public String getCarrier(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {

        // The numeric code becomes a string: operator "UNICOM" gives "2", and an unmatched
        // operator gives "65535".
        String carrier = DeviceCarrierUtil.getCarrierCode() + "";

        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(carrier) + "\'");
        }

        return JsonParser2.toJson(carrier);
    }

    /**
     * getCarrierName runs once for the callback and once for the return value, and each run
     * queries the operator again.
     */
    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "carrierName")
    public String getCarrierName(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(DeviceCarrierUtil.getCarrierName()) + "\'");
        }

        return JsonParser2.toJson(DeviceCarrierUtil.getCarrierName());
    }
}
