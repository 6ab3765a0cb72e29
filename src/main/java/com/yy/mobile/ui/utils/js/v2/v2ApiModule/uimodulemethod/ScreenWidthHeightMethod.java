/*
 * Measures the screen in pixels through ScreenUtils, converts both sides to dp and sends them to
 * the page as a screenWidthDp/screenHeightDp JSON object through the callback. The return value is
 * always the default ResultData JSON built up front, so the page learns the size only from the
 * callback. Without an Activity context or a UIDelegateEx delegate, the method returns that JSON
 * and the callback is not called.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.ScreenUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 获取屏幕宽高
 */
public class ScreenWidthHeightMethod {

    private static final String TAG = "ScreenWidthHeight";

    @JsMethod(moduleName = "ui", methodName = "screenWidthHeight")
    public String screenWidthHeight(@Param(type = ParamType.CONTEXT) Context contextHolder,
                                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                         @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData data = new ResultData();
        // Serialised before any work is done. Every exit returns this same string, which never
        // reflects the measured size.
        String ret = JsonParser2.toJson(data);
        JsDelegate jsDelegate = null;
        if(jsParam != null) {
            jsDelegate = jsParam.getJsDelegate();
        }
        Activity activity = null;
        if(contextHolder != null && contextHolder instanceof Activity) {
            activity = (Activity) contextHolder;
        }
        // Both being absent is the only early exit. For example, a non-Activity context together
        // with a UIDelegateEx delegate still goes on to be measured.
        if(activity == null && !(jsDelegate instanceof UIDelegateEx)) {
            return ret;
        }
        // A UIDelegateEx page without an Activity is measured on the application's display.
        Context measured = activity != null ? activity : AppContextHolder.getInstance().getContext();
        try {
            int screenWidth = ScreenUtils.getScreenWidth(measured);
            int screenHeight = ScreenUtils.getScreenHeight(measured);
            // The int cast truncates the dp value; if pxToDp returns 392.7, the page gets 392.
            int screenWidthDp = (int) ScreenUtils.pxToDp(screenWidth, measured);
            int screenHeightDp = (int) ScreenUtils.pxToDp(screenHeight, measured);

            LogUtil.info(TAG, "screenWidthHeight widthDp:" + screenWidthDp + " heightDp:" + screenHeightDp);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("screenWidthDp", screenWidthDp);
            jsonObject.put("screenHeightDp", screenHeightDp);

            if (null != callback) {
                LogUtil.info(TAG, "web get screenWidthHeight dp info:" + jsonObject);
                // The JSON object goes to the callback as raw text, not wrapped in single quotes
                // as in most ui methods here.
                callback.invokeCallback(jsonObject.toString());
            }
        } catch (Exception e) {
            if (null != callback) {
                // On failure the page gets the bare string "0" instead of a JSON object, so
                // callers must handle both shapes.
                callback.invokeCallback("0");
            }
            LogUtil.warn(TAG,"screenWidthHeight error:" + e.getMessage());
        }
        return ret;
    }
}
