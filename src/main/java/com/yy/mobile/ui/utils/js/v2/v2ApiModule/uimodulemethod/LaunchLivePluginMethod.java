/*
 * Starts a plugin on behalf of a page. It reads the plugin id, the source and an optional business
 * id from the JSON argument, packs source and business id into a Bundle, and posts a
 * PluginLaunchEvent on the activity's UI thread. Any parse failure sets code -1 and msg "error".
 * The callback and the return value then carry the same JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.PluginLaunchEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用EventBUS，调用插件加载方法
 */
public class LaunchLivePluginMethod {

    @JsMethod(moduleName = "ui", methodName = "launchLivePlugin")
    public String launchLivePlugin(@Param(type = ParamType.JSON_PARAM) String data,
                                   @Param(type = ParamType.CONTEXT) Context context,
                                   @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        LogUtil.info("uimodule", "launchLivePlugin");
        try {
            final JSONObject jsonObject = new JSONObject(data);
            String pluginIdText = jsonObject.getString("pluginid_android");
            // The id arrives as a string, so {"pluginid_android":"12","from":"x"} gives pluginId
            // 12. A non-numeric value throws NumberFormatException, which the outer Throwable
            // catch turns into code -1.
            final long pluginId = Long.valueOf(pluginIdText);
            String from = jsonObject.getString("from");
            String businessid = "";
            final Bundle bundle = new Bundle();
            // business_id is optional: its own catch keeps the empty default, so the example above
            // launches with business_id "".
            try {
                businessid = jsonObject.getString("business_id");
            } catch (JSONException ex) {
                LogUtil.warn("uimodule", "parse business id error");
            }
            bundle.putString("from", from);
            bundle.putString("business_id", businessid);
            LogUtil.info("uimodule", "launchLivePlugin pluginid=" + pluginIdText + ",businessId=" + businessid + ",from=" +
                    from);

            // If the context is null or not an Activity, no event is posted, yet the reply below
            // still carries the unchanged ResultData.
            if (context != null && context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The last argument given to PluginLaunchEvent is always true here.
                        EventManager.getDefault().post(
                                new PluginLaunchEvent(pluginId, bundle, true));
                    }
                });
            }
        } catch (Throwable e) {
            LogUtil.warn("ui", "parse json error" + e);
            resultData.code = -1;
            resultData.msg = "error";
            //非法的参数...
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
