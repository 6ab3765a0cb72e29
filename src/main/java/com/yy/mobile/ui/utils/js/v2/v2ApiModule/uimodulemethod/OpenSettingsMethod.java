/*
 * Opens the system location source settings screen from the calling Activity and tells the page
 * whether that could be done. The answer reaches the page at once, both returned and passed
 * single-quoted to the callback, before the user comes back from the settings screen.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class OpenSettingsMethod {

    @JsMethod(moduleName = "ui", methodName = "openSettings")
    public String openSettings(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                    @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData data = new ResultData();

        Activity activity = null;
        if(contextHolder != null && contextHolder instanceof Activity) {
            activity = (Activity) contextHolder;
        }
        if(activity != null) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // startActivityForResult with request code 0 delivers any result to the calling
            // Activity; this method does not wait for it.
            activity.startActivityForResult(intent, 0);
        } else {
            // Here code 1 marks failure, the opposite of NotificationPermissionMethod, where code
            // 1 means success.
            data.code = 1;
            data.msg = "open gps location setting page failed!";
        }

        //最后一个参数执行回调

        if(callback != null) {
            callback.invokeCallback("'"+JsonParser2.toJson(data)+"'");
        }
        return JsonParser2.toJson(data);
    }
}
