/*
 * Answers simple device and app queries from web pages under the device module. Every handler
 * follows one pattern: compute a value and serialize it with JsonParser2.toJson. If a JS callback
 * is given, it receives that JSON wrapped in single quotes, and the same JSON is returned to the
 * direct caller. Values are sent as JSON strings even when they look numeric or boolean.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method;

import android.os.Build;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceCarrierUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.VersionUtil;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.CoreManager;
import com.yymobile.core.statistic.StatisticCore;

/**
 * JavaScriptInterface 第二版本的接口，使用 @JsMethod注解
 */

public class BasicDeviceMethods {


    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "appVersion")
    public String getAppVersion(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String versionName = VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionName();
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(versionName) + "\'");
        }
        return JsonParser2.toJson(versionName);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "appBuild")
    public String getAppBuild(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // The integer version code is turned into a String first, so JS receives a JSON string:
        // code 123 arrives as "123", not 123.
        String buildNumber = String.valueOf(VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionCode());
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(buildNumber) + "\'");
        }
        return JsonParser2.toJson(buildNumber);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "systemName")
    public String getSystemName(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String systemName = "Android";
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(systemName) + "\'");
        }
        return JsonParser2.toJson(systemName);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "systemVersion")
    public String getSystemVersion(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String systemVersion = Build.VERSION.RELEASE;
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(systemVersion) + "\'");
        }
        return JsonParser2.toJson(systemVersion);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "isMobileYY")
    public String isMobileYY(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // This is a string, not a boolean, so the page receives the quoted JSON text "true".
        String isYY = "true";
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(isYY) + "\'");
        }
        return JsonParser2.toJson(isYY);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "networkStatus")
    public String getNetworkStatus(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // getNetworkStatusCode runs once for the callback and once for the return value, so the
        // two can differ if the connection changes in between. The code is sent as a string; for
        // example, 2 gives "2".
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(DeviceCarrierUtil.getNetworkStatusCode() + "") + "\'");
        }
        return JsonParser2.toJson(DeviceCarrierUtil.getNetworkStatusCode() + "");
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "environment")
    public String getEnvironment(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String env;
        // Only the Dev and Test URI settings report "Preview"; every other setting reports
        // "Online".
        if ((EnvUriSetting.getUriSetting() == EnvUriSetting.Dev) || (EnvUriSetting.getUriSetting() == EnvUriSetting.Test)) {
            env = "Preview";
        } else {
            env = "Online";
        }
        LogUtil.info("DeviceModule", "environment1:" + env);

        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(env) + "\'");
        }
        return JsonParser2.toJson(env);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "isMobileOnePiece")
    public String isMobileOnePiece(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Unlike the other handlers, this one passes the JSON to the callback without surrounding
        // single quotes. The value is always the string "false".
        if (callback != null) {
            callback.invokeCallback(JsonParser2.toJson("false"));
        }
        return JsonParser2.toJson("false");
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "hdid")
    public String getHdid(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // The hdid comes from the StatisticCore that CoreManager provides and is serialized as
        // given.
        String hdid = CoreManager.getCore(StatisticCore.class).getHdid();
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(hdid) + "\'");
        }
        return JsonParser2.toJson(hdid);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "getAppId")
    public String getAppId(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Reports a fixed string, whatever build is running.
        String appid = "xiaomi";
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(appid) + "\'");
        }
        return JsonParser2.toJson(appid);
    }
}
