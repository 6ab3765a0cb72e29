/*
 * Handles ui.onOutputPageLog by writing the JSON field "fgtpwdAccount" to the info log. A missing
 * field or malformed JSON throws JSONException, which gives code -1 with the exception message.
 * Either way the callback is answered once and the same JSON is returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OutputPageLogApi {
    @JsMethod(moduleName = "ui", methodName = "onOutputPageLog")
    public String handleOutputPageLog(@Param(type = ParamType.JSON_PARAM) String json,
                                      @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when the key is absent, so this line is also the check that the
            // field exists.
            String fgtpwdAccount = jsonObject.getString("fgtpwdAccount");
            LogUtil.info("UIModule", "onOutputPageLog(): " + "Modify or GetBack Password Called, User Account:" + fgtpwdAccount);
        } catch (JSONException e) {
            resultData.code = -1;
            resultData.msg = e.getMessage();
            LogUtil.error("UIModule", "onOutputPageLog error=" + e);
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
            }
            // Returning here stops the success-path callback below from also firing.
            return JsonParser2.toJson(resultData);
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
