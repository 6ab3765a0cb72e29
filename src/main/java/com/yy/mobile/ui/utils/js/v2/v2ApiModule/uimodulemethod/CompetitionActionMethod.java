/*
 * Relays an H5 competition action to native code: the "action" integer from the JSON parameter is
 * posted as a CompetitionActionEvent. An untouched ResultData is then reported to the callback and
 * returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.event.CompetitionActionEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * H5 页面调用竞猜相关接口。
 */
public class CompetitionActionMethod {

    private static final String COMPETITION_ACTION_TAG = "GameCompetitionAction";

    @JsMethod(moduleName = "ui", methodName = "onCompetitionAction")
    public String onCompetitionAction(@Param(type = ParamType.JSON_PARAM) String jsonData,
                                      @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        LogUtil.i(COMPETITION_ACTION_TAG, "onCompetitionAction: param=%s", jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // A missing or non-integer "action" becomes -1, and that event is still posted.
            int action = jsonObject.optInt("action", -1);
            EventManager.getDefault().post(new CompetitionActionEvent(action));
        } catch (Throwable throwable) {
            LogUtil.logException(COMPETITION_ACTION_TAG, throwable);
        }
        ResultData resultData = new ResultData();
        if (cb != null) {
            // The serialized result is wrapped in single quotes so the callback receives it as a
            // string literal.
            cb.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
