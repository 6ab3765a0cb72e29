/*
 * Implements "ui.showReportView", which opens a report screen through ReportHelper using fields of
 * the options JSON. It needs a non-empty options string and an Activity as context. The extendInfo
 * object, if any, is flattened into a String map before the call. Each failure path sets code -1,
 * and every exit sends the quoted serialized ResultData to the callback and returns it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.common.ReportHelper;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ShowReportViewMethod {

    private static final String LOG_TAG = "ShowReportView";

    public ShowReportViewMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showReportView")
    public String showReportView(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                                 @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        LogUtil.info(LOG_TAG, "shobal showReportView");
        ResultData resultData = new ResultData();
        try {
            // An empty options string skips the report entirely but is not an error; the untouched
            // result is still reported.
            if (!StringUtils.isEmpty(optionsJson)) {
                // With a missing or non-Activity context, the method answers early with code -1.
                // It makes its own callback here, so the common callback below is not reached a
                // second time.
                if (contextHolder == null || !(contextHolder instanceof Activity)) {
                    LogUtil.warn(LOG_TAG, "stop invoke showReportView,contextHolder is null.");
                    resultData.code = -1;
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                    }
                    return JsonParser2.toJson(resultData);
                }

                JSONObject jsonObject = new JSONObject(optionsJson);
                JSONObject extendObject = jsonObject.optJSONObject("extendInfo");
                // flatten the optional extendInfo object into a string map
                Map<String, String> extendInfo = new HashMap<String, String>();
                if (extendObject != null) {
                    Iterator<String> it = extendObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        // optString turns each value into its string form, so a number 12 arrives
                        // as "12" and a nested object as its JSON text.
                        String value = extendObject.optString(key);
                        extendInfo.put(key, value);
                    }
                }
                // Missing fields fall back to 0 from optInt and optLong and to an empty string
                // from optString; the last two arguments are always null.
                ReportHelper.showReportView((Activity) contextHolder,
                        jsonObject.optInt("type"),
                        jsonObject.optLong("chid"),
                        jsonObject.optLong("suid"),
                        jsonObject.optString("content"),
                        jsonObject.optString("extParUrlEncoder"),
                        jsonObject.optString("extProductParam"),
                        extendInfo,null,null);
            }

        } catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions from parsing or ReportHelper
            // end here as code -1; the log text speaks of an invalid context whatever the cause.
            LogUtil.warn(LOG_TAG, "stop invoke showReportView,invalid context.error=" + e);
            resultData.code = -1;
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }

        return JsonParser2.toJson(resultData);
    }
}
