/*
 * Handles ui.onRefreshTaskSystem by posting a RefreshTaskSystemEvent that carries the JSON "type"
 * as an int. The reply is always a default ResultData, even when parsing fails, because the catch
 * only logs.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.RefreshTaskSystemEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 任务系统刷新API
 */
public class RefreshTaskSystemApi {
    private static final String refreshTaskSystemTag = "OnRefreshTaskSystem";

    @JsMethod(moduleName = "ui", methodName = "onRefreshTaskSystem")
    @SuppressWarnings("unused")
    public String handleRefreshTaskSystem(@Param(type = ParamType.JSON_PARAM) String supplyParam,
                                          @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject object = new JSONObject(supplyParam);
            // optInt gives 0 for a missing or non-numeric type, so {} posts an event with type 0.
            int type = object.optInt("type");
            EventManager.getDefault().post(new RefreshTaskSystemEvent(type));
        } catch (Exception e) {
            // No code is set here, so callers cannot tell a parse failure from success.
            LogUtil.printError(refreshTaskSystemTag, e);
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
