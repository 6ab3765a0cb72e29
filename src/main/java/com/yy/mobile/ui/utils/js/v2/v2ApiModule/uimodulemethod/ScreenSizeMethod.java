/*
 * Gives H5 the usable screen size in density-independent units. Sizes come from MobileLiveCore
 * when it holds a non-zero width and height. Otherwise they are measured from the Activity, with
 * the shorter side as width and the top inset of the visible window frame taken off the longer
 * side. The JSON goes quoted to the callback and through JsonParser2 as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.ScreenUtils;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

public class ScreenSizeMethod {
    private static final String SCREEN_SIZE_TAG = "GetScreenSize";

    @JsMethod(moduleName = "ui", methodName = "getScreenSize")
    public String getScreenSize(@Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        JSONObject json = new JSONObject();
        // The rect stays all zero when there is no window, so topheight is then 0.
        Rect frame = new Rect();
        try {
            Activity activity = context instanceof Activity ? (Activity)context : null;
            Window window = activity == null ? null : activity.getWindow();
            if (window != null) {
                window.getDecorView().getWindowVisibleDisplayFrame(frame);
            }
            // The top of the visible display frame is the offset of the visible window area from
            // the top of the screen.
            int topheight = frame.top;
            if (LogUtil.isDebugEnabled()) {
                LogUtil.d(SCREEN_SIZE_TAG, "webviewcontrol:topheight" + topheight);
            }
            int width = CoreManager.getCore(MobileLiveCore.class).getWidth();
            int height = CoreManager.getCore(MobileLiveCore.class).getHeight();
            float density = CoreManager.getCore(MobileLiveCore.class).getDensity();
            // Core path: values are divided by density but topheight is not subtracted, e.g.
            // 1080x1920 at density 3 gives w 360 and h 640.
            if (width != 0 && height != 0) {
                // A zero density means no scaling, so raw pixels are reported.
                if (density != 0) {
                    json.put("w", width / density);
                } else {
                    json.put("w", width);
                }
                if (density != 0) {
                    json.put("h", height / density);
                } else {
                    json.put("h", height);
                }
            } else {
                // Measured path; with no Activity nothing is put and the result is an empty
                // object.
                DisplayMetrics metrics = new DisplayMetrics();
                if (activity != null) {
                    if(activity.getWindowManager() != null) {
                        if(activity.getWindowManager().getDefaultDisplay() != null) {
                            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        }
                    }
                    // If the window manager or display is missing, the metrics are never filled,
                    // density stays 0 and raw pixels are reported.
                    density = metrics.density;
                    LogUtil.i(SCREEN_SIZE_TAG, "webviewcontrol:" + density);
                    width = ScreenUtils.getScreenWidth(activity);
                    height = ScreenUtils.getScreenHeight(activity);
                    // Both orientations are reported as portrait: the shorter side becomes "w",
                    // and the longer side minus topheight becomes "h". For example, 1920x1080
                    // landscape with top 72 at density 3 gives w 360 and h (1920-72)/3 = 616.
                    if (width < height) {
                        if (density != 0) {
                            json.put("w", width / density);
                            json.put("h", (height - topheight) / density);
                        } else {
                            json.put("w", width);
                            json.put("h", (height - topheight));
                        }
                    } else {
                        if (density != 0) {
                            json.put("w", height / density);
                            json.put("h", (width - topheight) / density);
                        } else {
                            json.put("w", height);
                            json.put("h", (width - topheight));
                        }
                    }
                }
            }
            if (cb != null) {
                cb.invokeCallback(JSONObject.quote(json.toString()));
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.d(SCREEN_SIZE_TAG, "webviewcontrol:screentsize" + json.toString());
            }
        } catch (Exception e) {
            LogUtil.logException(SCREEN_SIZE_TAG, e);
        }
        return JsonParser2.toJson(json.toString());
    }
}
