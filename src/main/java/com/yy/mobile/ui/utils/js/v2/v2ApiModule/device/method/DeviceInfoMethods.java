/*
 * Serves device identifiers and a combined device and session snapshot to web pages under the
 * device module. Each single-value handler reads one identifier from NetworkUtils, Build or
 * TelephonyUtils. It replies in the module's usual form: JSON wrapped in single quotes for the
 * callback and plain JSON as the return value. getDeviceInfo gathers the login uid, cached user
 * info, current channel, version, network, carrier and identifier values into one JSONObject. If
 * anything throws, it falls back to a JSON null.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method;

import android.os.Build;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.google.gson.JsonNull;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceCarrierUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.ChannelSourceUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtil;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.user.UserInfo;

import org.json.JSONObject;

/**
 * JavaScriptInterface 第二版本的接口，使用 @JsMethod注解
 */

public class DeviceInfoMethods {

    private static final String TAG = "DeviceInfo";

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "deviceMac")
    public String getDeviceMac(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String deviceMac = NetworkUtils.getMacAddress(BasicConfig.getInstance().getAppContext());
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(deviceMac) + "\'");
        }
        return JsonParser2.toJson(deviceMac);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "deviceName")
    public String getDeviceName(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Logs Build.DEVICE only when the log level allows debug output. The same value is then
        // sent to the callback and returned.
        if (!LogUtil.isLogLevelAboveDebug()) {
            LogUtil.debug(TAG, "shobal name=" + Build.DEVICE);
        }
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(Build.DEVICE) + "\'");
        }
        return JsonParser2.toJson(Build.DEVICE);
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "imei")
    public String getImei(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // The callback quotes the IMEI with JSONObject.quote, while the return value uses
        // JsonParser2.toJson. TelephonyUtils is queried separately for each.
        if (callback != null) {
            callback.invokeCallback("\'" + JSONObject.quote(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())) + "\'");
        }
        return JsonParser2.toJson(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "imsi")
    public String getImsi(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // As with imei, the IMSI is read twice, once for the callback and once for the return
        // value.
        if (callback != null) {
            callback.invokeCallback("\'" + JsonParser2.toJson(TelephonyUtils.getImsi(BasicConfig.getInstance().getAppContext())) + "\'");
        }
        return JsonParser2.toJson(TelephonyUtils.getImsi(BasicConfig.getInstance().getAppContext()));
    }

    @JsMethod(moduleName = DeviceModule.MODULE_NAME, methodName = "deviceInfo")
    public String getDeviceInfo(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try {
            JSONObject deviceInfoJson = new JSONObject();
            // imid stays 0 when the user cache has no entry for this uid.
            long uid = LoginUtil.getUid();
            long imid = 0;
            UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                imid = userInfo.yyId;
            }
            String topSid = "";
            String subSid = "";

            // Channel ids are filled only when the channel core reports In_Channel and has a
            // current ChannelInfo; otherwise both stay empty strings. channelInfo is assigned
            // inside the condition, so the null check runs only after the state check passes.
            ChannelInfo channelInfo;
            if (CoreManager.getChannelCore()
                    .getChannelState() == ChannelState.In_Channel && ((channelInfo = CoreManager.getChannelCore()
                    .getCurrentChannelInfo()) != null)) {
                topSid = String.valueOf(channelInfo.topSid);
                subSid = String.valueOf(channelInfo.subSid);
            }

            // uid, imid, networkStatus and carrier are stored as JSON numbers, while the channel
            // ids are strings. For example, topSid 100 and subSid 200 give "100" and "200", or ""
            // outside a channel.
            deviceInfoJson.put("uid", uid);
            deviceInfoJson.put("imid", imid);
            deviceInfoJson.put("system", "Android");
            deviceInfoJson.put("systemVersion", Build.VERSION.RELEASE);
            deviceInfoJson.put("appVersion", VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getFullVersionName());
            deviceInfoJson.put("networkStatus", DeviceCarrierUtil.getNetworkStatusCode());
            deviceInfoJson.put("carrier", DeviceCarrierUtil.getCarrierCode());
            deviceInfoJson.put("carrierName", DeviceCarrierUtil.getCarrierName());
            deviceInfoJson.put("appVersion", VersionUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getFullVersionName());
            deviceInfoJson.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
            deviceInfoJson.put("imsi", TelephonyUtils.getImsi(BasicConfig.getInstance().getAppContext()));
            deviceInfoJson.put("deviceMac", NetworkUtils.getMacAddress(BasicConfig.getInstance().getAppContext()));
            deviceInfoJson.put("hdid", CoreManager.getCore(StatisticCore.class).getHdid());
            deviceInfoJson.put("channelSource", ChannelSourceUtil.getChannelSource(BasicConfig.getInstance().getAppContext()));
            deviceInfoJson.put("channelTopSid", topSid);
            deviceInfoJson.put("channelSubSid", subSid);

            // The whole snapshot, identifiers included, is written to the info log.
            LogUtil.info(TAG, "web get app info:" + deviceInfoJson);

            if (callback != null) {
                callback.invokeCallback("\'" + deviceInfoJson.toString() + "\'");
            }

            return deviceInfoJson.toString();

        } catch (Exception e) {
            // Any exception while collecting or putting values ends up here, including the checked
            // JSONException that put declares. The callback and the return value then both carry
            // the serialized JsonNull rather than a partial object.
            LogUtil.error(TAG, e);
            if (callback != null) {
                callback.invokeCallback("\'" + JsonParser2.toJson(new JsonNull()) + "\'");
            }
            return JsonParser2.toJson(new JsonNull());
        }

    }
}
