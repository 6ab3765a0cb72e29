/*
 * Receives the outcome of the password-recovery page as JSON. When its code is "0", it posts
 * GetBackPasswordResultEvent and then lets JsMethodUtil.onPasswordChanged react for the page
 * described by uiJsParam. A parsing error turns the reply into code -1 with the exception message,
 * and any other code is accepted silently with the unchanged ResultData. Either way the callback,
 * if present, gets the quoted JSON, and the method returns the same JSON unquoted.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.GetBackPasswordResultEvent;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPasswordResultMethod {
    /**
     * 获取修改密码的结果
     */
    @JsMethod(moduleName = "ui", methodName = "onGetBackPasswordResult")
    public String onGetBackPasswordResult(@Param(type = ParamType.JSON_PARAM) String data,@Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData =new ResultData();
        //检查返回的数据
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when "code" is absent, which lands in the catch
            // below. A code that is present but different, such as "1", skips the event and still
            // yields a normal reply.
            if(jsonObject.getString("code").equals("0")) {
                LogUtil.info("UIModule", "onGetBackPasswordResult success!");
                // The event is posted before onPasswordChanged runs, so listeners see it first.
                EventManager.getDefault().post(new GetBackPasswordResultEvent());
                JsMethodUtil.onPasswordChanged(uiJsParam);
            }
        } catch (JSONException e) {
            resultData.code = -1;
            resultData.msg = e.getMessage();
            //非法的参数...
            LogUtil.warn("UIModule", "onGetBackPasswordResult error=" + e);
            // The error path replies and returns here so that the reply after the try is not sent
            // a second time.
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
            }
            return JsonParser2.toJson(resultData);
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
