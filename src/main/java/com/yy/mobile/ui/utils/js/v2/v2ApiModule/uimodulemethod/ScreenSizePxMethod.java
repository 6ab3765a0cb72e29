/*
 * Gives H5 the usable screen size in raw pixels, taken from MobileLiveCore when it holds a
 * non-zero width and height and otherwise measured from the Activity. The top inset of the visible
 * window frame is subtracted from the height on both paths. The JSON goes quoted to the callback
 * and through JsonParser2 as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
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

public class ScreenSizePxMethod {
    private static final String SCREEN_SIZE_PX_TAG = "GetScreenSizePX";

    @JsMethod(moduleName = "ui", methodName = "getScreenSizePX")
    public String getScreenSizePX(@Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        JSONObject json = new JSONObject();
        Rect frame = new Rect();

        // A non-Activity context returns null at once, and the callback is never invoked.
        if (!(context instanceof Activity)) {
            return null;
        }

        Window window = ((Activity) context).getWindow();
        // This runs outside the try, so a failure reading the window propagates to the caller
        // instead of being logged.
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        int topheight = frame.top;
        if (LogUtil.isDebugEnabled()) {
            LogUtil.d(SCREEN_SIZE_PX_TAG, "webviewcontrol:topheight" + topheight);
        }
        try {
            int width = CoreManager.getCore(MobileLiveCore.class).getWidth();
            int height = CoreManager.getCore(MobileLiveCore.class).getHeight();
            // Core path: e.g. 1080x1920 with top 72 gives w 1080 and h 1848.
            if (width != 0 && height != 0) {
                json.put("w", width);
                json.put("h", height - topheight);
            } else {
                // The context is always non-null here, since the instanceof check above passed.
                if (context != null) {
                    width = ScreenUtils.getScreenWidth(context);
                    height = ScreenUtils.getScreenHeight(context);
                    // The shorter side becomes "w" and the longer side minus topheight becomes
                    // "h", e.g. 2340x1080 landscape with top 80 gives w 1080 and h 2260.
                    if (width < height) {
                        json.put("w", width);
                        json.put("h", height - topheight);
                    } else {
                        json.put("w", height);
                        json.put("h", width - topheight);
                    }
                }
            }
            if (cb != null) {
                cb.invokeCallback(JSONObject.quote(json.toString()));
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.d(SCREEN_SIZE_PX_TAG, "webviewcontrol:screentsize" + json.toString());
            }
        } catch (Exception e) {
            // Errors are only logged, and the partly filled JSON is still returned.
            LogUtil.logException(SCREEN_SIZE_PX_TAG, e);
        }
        return JsonParser2.toJson(json.toString());
    }
}
