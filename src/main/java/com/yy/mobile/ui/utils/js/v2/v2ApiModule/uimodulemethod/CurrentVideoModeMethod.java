/*
 * Reports the current video view state to H5: whether a video frame is showing, the video mode,
 * and the site's position and size, all read from the VideoViewSite of MediaVideoViewCore. The
 * quoted JSON text is both sent to the callback and returned. A missing core or site yields an
 * empty string with no callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

public class CurrentVideoModeMethod {
    private static final String CURRENT_VIDEO_MODE_TAG = "GetCurrentVideoMode";

    @JsMethod(moduleName = "ui", methodName = "getCurrentVideoMode")
    public String getCurrentVideoMode(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        MediaVideoViewCore videoCore = CoreManager.getCore(MediaVideoViewCore.class);
        if (videoCore == null) {
            return "";
        }
        VideoViewSite videoViewSite = videoCore.getVideoViewSite();
        if (videoViewSite == null) {
            return "";
        }

        JSONObject json = new JSONObject();

        try {
            // Only a 0x0 site counts as no video section, giving "currentSec" 0; any other size,
            // even 0 wide and 5 high, gives 1.
            if (videoViewSite.getWidth() == 0 && videoViewSite.getHeight() == 0) {
                json.put("currentSec", 0);
            } else {
                json.put("currentSec", 1);
            }

            json.put("videoMode", videoViewSite.getVideoMode());

            json.put("x", videoViewSite.getX());
            json.put("y", videoViewSite.getY());
            json.put("w", videoViewSite.getWidth());
            json.put("h", videoViewSite.getHeight());
            if (cb != null) {
                cb.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Throwable throwable) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.d(CURRENT_VIDEO_MODE_TAG, "mediaVideoViewSite is wrong:" + throwable);
            }
        }
        if (LogUtil.isDebugEnabled()) {
            LogUtil.d(CURRENT_VIDEO_MODE_TAG, "current video model json is:" + json);
        }
        // Unlike the other getters in this module, the return value is the JSONObject.quote output
        // rather than JsonParser2 output.
        return JSONObject.quote(json.toString());
    }
}
