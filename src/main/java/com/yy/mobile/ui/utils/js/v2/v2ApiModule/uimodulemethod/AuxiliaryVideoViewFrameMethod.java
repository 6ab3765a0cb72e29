/*
 * Answers the H5 "ui.getAuxiliaryVideoViewFrame" call with the position and size of the
 * VideoViewSite held by MediaVideoViewCore, plus the screen density when the caller's context is
 * an Activity. The same JSON text is sent quoted to the callback and also returned through
 * JsonParser2. If the core or its site is missing, an empty string is returned and the callback is
 * never invoked.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

public class AuxiliaryVideoViewFrameMethod {
    private static final String AUXILIARY_FRAME_TAG = "GetAuxiliaryVideoViewFrame";

    @JsMethod(moduleName = "ui", methodName = "getAuxiliaryVideoViewFrame")
    public String getAuxiliaryVideoViewFrame(@Param(type = ParamType.CONTEXT) Context context,
                                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        JSONObject json = new JSONObject();

        MediaVideoViewCore videoCore = CoreManager.getCore(MediaVideoViewCore.class);
        if (videoCore == null) {
            return "";
        }
        VideoViewSite videoViewSite = videoCore.getVideoViewSite();
        if (videoViewSite == null) {
            return "";
        }

        try {
            // A non-Activity context only drops the "scale" key; the x, y, w and h fields are
            // still filled in.
            Activity activity = context instanceof Activity ? (Activity)context : null;
            json.put("x", videoViewSite.getX());
            json.put("y", videoViewSite.getY());
            json.put("w", videoViewSite.getWidth());
            json.put("h", videoViewSite.getHeight());
            if (activity != null) {
                float scale = activity == null ? 1.0f : activity.getResources().getDisplayMetrics() .density;
                json.put("scale", scale);
            }
            if (cb != null) {
                // JSONObject.quote wraps the JSON text as a string literal, so the callback
                // receives one quoted string rather than a raw object.
                cb.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Throwable throwable) {
            LogUtil.logException(AUXILIARY_FRAME_TAG, throwable);
        }
        return JsonParser2.toJson(json.toString());
    }
}
