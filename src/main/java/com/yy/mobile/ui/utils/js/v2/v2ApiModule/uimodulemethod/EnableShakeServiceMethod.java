/*
 * Turns the shake listener of ShakeCore on or off from H5, using the "enable" field of the JSON
 * parameter. The outcome is built into a ResultData that is passed to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.shake.ShakeCore;

import org.json.JSONObject;

public class EnableShakeServiceMethod {

    private static final String SHAKE_SERVICE_TAG = "EnableShakeService";
    /**
     * Serves both as the module name in the JsMethod annotation and as the log tag for parse
     * errors.
     */
    public static final String MODULE_NAME = "ui";

    @JsMethod(moduleName = MODULE_NAME, methodName = "enableShakeService")
    public ResultData enableShakeService(@Param(type = ParamType.JSON_PARAM) String param, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        LogUtil.i(SHAKE_SERVICE_TAG, "enableShakeService");
        try {

            JSONObject jsonObject = new JSONObject(param);
            // getInt throws when "enable" is missing or not numeric, giving code -1 and msg
            // "error".
            int enable = jsonObject.getInt("enable");
            LogUtil.i(SHAKE_SERVICE_TAG, "enableShakeService enable=" + enable);

            // The current state is checked first, so repeated calls with the same value leave
            // ShakeCore untouched.
            if (enable == 1) {
                if (!CoreManager.getCore(ShakeCore.class).isTurnShakeOn()) {
                    CoreManager.getCore(ShakeCore.class).turnShakeOn();
                }
                resultData.msg = "已开启摇一摇监听";
            } else if (enable == 0) {
                if (CoreManager.getCore(ShakeCore.class).isTurnShakeOn()) {
                    CoreManager.getCore(ShakeCore.class).turnShakeOff();
                }
                resultData.msg = "已关闭摇一摇监听";
            }
            // Any other value, such as 2, changes nothing and still returns code 0 with no message
            // set.
            resultData.code = 0;
        } catch (Throwable e) {
            LogUtil.e(MODULE_NAME, "parse json error", e);
            resultData.code = -1;
            resultData.msg = "error";
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }

        return resultData;
    }
}
