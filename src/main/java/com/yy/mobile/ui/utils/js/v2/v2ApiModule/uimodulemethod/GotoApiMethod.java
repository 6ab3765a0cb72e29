/*
 * Bridges the JavaScript "ui.goto" call to ARouter navigation. It reads a "uri" string from the
 * JSON argument, builds a route from it and navigates with the supplied context, but only when
 * that context is an Activity. A parse failure or a non-Activity context sets code -1. In every
 * case the ResultData is then serialized, passed to the callback in single quotes and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 路由跳转，通过JSON中的路由信息跳转
 */
public class GotoApiMethod {

    private static final String TAG = "GotoApi";

    public GotoApiMethod() {

    }


    @JsMethod(moduleName = "ui",
            methodName = "goto")
    public ResultData gotoUri(
            @Param(type = ParamType.JSON_PARAM) String json,
            @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {

        ResultData resultData = new ResultData();

        try {
            // Malformed json throws here; the catch below turns that into code -1.
            JSONObject jo = new JSONObject(json);
            // A missing "uri" key gives "", which is still parsed and handed to the router.
            String uri = jo.optString("uri", "");

            LogUtil.info(TAG, "goto uri:" + json);

            // With a null or non-Activity context, no navigation is attempted and the result
            // carries -1.
            if (context != null && context instanceof Activity) {
                ARouter.getInstance()
                        .build(Uri.parse(uri))
                        .navigation(context);
            } else {
                LogUtil.warn(TAG, "stop goto uri, invalid context.");
                resultData.code = -1;
            }
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            resultData.code = -1;
        }

        // This runs after both the success path and the failure path, so the callback always gets
        // an answer; on success the code keeps its ResultData default.
        String result = JsonParser2.toJson(resultData);
        if (callback != null) {
            callback.invokeCallback("'" + result + "'");
        }
        return resultData;

    }



}
