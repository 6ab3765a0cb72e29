/*
 * Handles ui.onStartUpYearPk by posting a StartUpYearPkEvent built from the JSON "sid", "ssid" and
 * "status". It takes no callback and returns a default ResultData whether or not parsing
 * succeeded.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.StartUpYearPkEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class StartUpYearPkApi {
    @SuppressWarnings("unused")
    private static final String startUpYearPkTag = "OnStartUpYearPk";

    @JsMethod(moduleName = "ui", methodName = "onStartUpYearPk")
    @SuppressWarnings("unused")
    public String handleStartUpYearPk(@Param(type = ParamType.JSON_PARAM) String jsonParam) {
        LogUtil.info(startUpYearPkTag, "lzh onStartUpYearPk invoke param=" + jsonParam);
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // optLong and optInt return 0 for missing or non-numeric keys, so {"sid":5} posts the
            // event with (5, 0, 0).
            long sid = jsonObject.optLong("sid");
            long ssid = jsonObject.optLong("ssid");
            int status = jsonObject.optInt("status");
            EventManager.getDefault().post(new StartUpYearPkEvent(sid, ssid, status));
        } catch (Exception e) {
            // The failure is only logged; the returned code is left unchanged.
            LogUtil.error(startUpYearPkTag, "onStartUpYearPk error:" + e.getMessage());
        }
        return JsonParser2.toJson(resultData);
    }
}
