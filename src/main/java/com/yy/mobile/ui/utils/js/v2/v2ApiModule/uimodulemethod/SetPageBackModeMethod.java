/*
 * Handles ui.setPageBackMode by reading backMode, lastLayerUrl and realHomeUrl from the JSON and
 * storing them together through SettingCore.setBackModeInfo. Missing keys become empty strings.
 * Any exception, including unparsable JSON, is logged and ignored. The callback always receives
 * '[]', and the method returns an empty string whether or not anything was stored.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.setting.SettingCore;

import org.json.JSONObject;

public class SetPageBackModeMethod {
    private static final String pageBackModeTag = "SetPageBackMode";

    @JsMethod(moduleName = "ui", methodName = "setPageBackMode")
    public String setPageBackMode(@Param(type = ParamType.JSON_PARAM) String json,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try {
            // The raw parameter is logged only when debug logging is enabled.
            if (LogUtil.isDebugEnabled()) {
                LogUtil.v(pageBackModeTag, "setpageBackMode param: " + json);
            }

            JSONObject jsonObject = new JSONObject(json);
            String backMode = jsonObject.optString("backMode", "");
            String lastLayerUrl = jsonObject.optString("lastLayerUrl", "");
            String realHomeUrl = jsonObject.optString("realHomeUrl", "");

            SettingCore settingCore = CoreManager.getCore(SettingCore.class);
            settingCore.setBackModeInfo(backMode, lastLayerUrl, realHomeUrl);
        } catch (Exception e) {
            LogUtil.e(pageBackModeTag, e);
        }

        // This reply is fixed, so the page cannot tell from it whether the settings were saved.
        if (callback != null) {
            callback.invokeCallback("'[]'");
        }

        return "";
    }
}
