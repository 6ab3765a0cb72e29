/*
 * Handles ui.openActWindow by reading an optional "windowType" from the JSON and posting one of
 * two events on the EventManager bus, each carrying the raw JSON string unchanged. A default
 * ResultData is then sent to the callback and returned to the caller.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.OpenActWindowEvent;
import com.yy.mobile.plugin.main.events.OpenActWindowTypeEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 打开活动弹窗
 */

public class OpenActWindowApi {
    @SuppressWarnings("unused")
    private static final String openActWindowTag = "OpenActWindow";

    @JsMethod(moduleName = "ui", methodName = "openActWindow")
    public String handleOpenActWindow(@Param(type = ParamType.JSON_PARAM) String json,
                                            @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        if(!LogUtil.isLogLevelAboveDebug())
        LogUtil.debug("qyl", "invoke openActWindow");
        ResultData resultData = new ResultData();
        // Defaults to 0, so JSON that fails to parse still falls through to the plain
        // OpenActWindowEvent.
        int windowType = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 when the key is missing or not numeric; for example
            // {"windowType":"x"} gives 0.
            windowType = jsonObject.optInt("windowType");

        } catch (Exception e) {
            LogUtil.info(openActWindowTag, "openActWindow " + e.toString());
        }
        // Any non-zero value, negatives included, selects OpenActWindowTypeEvent. For example,
        // windowType 2 posts the typed event, while an absent key posts the plain one.
        if(windowType == 0)
            EventManager.getDefault().post(new OpenActWindowEvent(json));
        else
            EventManager.getDefault().post(new OpenActWindowTypeEvent(json));

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
