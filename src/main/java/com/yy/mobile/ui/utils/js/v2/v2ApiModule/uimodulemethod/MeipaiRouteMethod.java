/*
 * Routes a JS "openMeiPaiRouteUrl" request into plugin APIs looked up in PluginApiRegistry. It
 * reads "route", parses it as a Uri, and sends live-room URIs to YY2MPGoToLiveRoom.jumpToLiveRoom
 * and personal-center URIs to YY2MPGoToPersonalCenter.jumpToPersonalCenter. Nothing is returned to
 * JS. Any Throwable, including one from a plugin lookup or jump, is caught and logged.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.unionyy.mobile.meipai.api.YY2MPGoToLiveRoom;
import com.unionyy.mobile.meipai.api.YY2MPGoToPersonalCenter;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class MeipaiRouteMethod {
    private static final String TAG = "GotoMeipaiPage";

    public MeipaiRouteMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "openMeiPaiRouteUrl")
    public void openRouteUrl(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.CONTEXT) Context context) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("route", "");
            // This "success" line is written before any check, even for an empty route.
            LogUtil.info(TAG, "openMeiPaiRouteUrl success: url = " + url);
            if (url.length() > 0) {
                Uri uri = Uri.parse(url);
                // The two checks require different schemes, so at most one can match; a URI
                // matching neither returns without a log.
                if (isLiveRoomUri(uri, url)) {
                    ((YY2MPGoToLiveRoom) PluginApiRegistry.INSTANCE.getApi(YY2MPGoToLiveRoom.class)).jumpToLiveRoom(url, context);
                    return;
                }
                if (isPersonalCenterUri(uri, url)) {
                    ((YY2MPGoToPersonalCenter) PluginApiRegistry.INSTANCE.getApi(YY2MPGoToPersonalCenter.class)).jumpToPersonalCenter(context, url);
                    return;
                }
                return;
            }
            // Reached only for an empty route, which includes a missing "route" key.
            LogUtil.error(TAG, "openMeiPaiRouteUrl failed: url = " + url);
        } catch (Throwable e) {
            LogUtil.error(TAG, "openMeiPaiRouteUrl failed:" + e);
        }
    }

    public static boolean isLiveRoomUri(Uri uri, String url) {
        return "mtec".equals(uri.getScheme()) && "mtlive".equals(uri.getAuthority()) && "/lives".equals(uri.getPath());
    }

    public static boolean isPersonalCenterUri(Uri uri, String url) {
        return "mtmv".equals(uri.getScheme()) && "user".equals(uri.getAuthority());
    }
}
