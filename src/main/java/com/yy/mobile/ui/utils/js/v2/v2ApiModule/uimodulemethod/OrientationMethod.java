/*
 * Tells H5 whether the host screen is landscape, as {"isLandscape":1} or {"isLandscape":0}. The
 * quoted JSON goes to the callback, and the return value is that quoted text passed again through
 * JsonParser2.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.OrientationUtils;

import org.json.JSONObject;

public class OrientationMethod {
    private static final String ORIENTATION_TAG = "GetOrientation";

    @JsMethod(moduleName = "ui", methodName = "getOrientation")
    public String getOrientation(@Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        JSONObject json = new JSONObject();
        try {
            // A null context reports portrait (0) rather than failing.
            if (context != null) {
                if (OrientationUtils.isLandscape((Activity) context)) { //横屏
                    json.put("isLandscape", 1);
                } else {
                    json.put("isLandscape", 0);
                }
            } else {
                json.put("isLandscape", 0);
            }
            if (cb != null) {
                cb.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Exception e) {
            LogUtil.logException(ORIENTATION_TAG, e);
        }
        return JsonParser2.toJson(JSONObject.quote(json.toString()));
    }
}
