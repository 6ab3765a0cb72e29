/*
 * Answers the ui.checkOpenLive JS call by asking the MobileLiveCore service whether live is open.
 * The answer goes only to the callback, as the quoted JSON string {"result":1} or {"result":0}.
 * The returned ResultData only reports a missing context or a failure while building the not-open
 * reply, both as code -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.mobilelive.MobileLiveCore;

import org.json.JSONObject;

public class CheckOpenLiveMethod {
    private static final String CHECK_OPEN_LIVE_TAG = "CheckOpenLive";

    @JsMethod(
            moduleName = "ui",
            methodName="checkOpenLive"
    )
    public ResultData checkOpenLive(@Param(type = ParamType.CONTEXT )Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){

        ResultData resultData = new ResultData();
        if(context != null ){
            // getCore is called twice here. A null core is treated like a closed live and takes
            // the result-0 branch.
            if (CoreManager.getCore(MobileLiveCore.class) != null && CoreManager.getCore(MobileLiveCore.class).isLiveOpen())
            {
                try {
                    JSONObject ret = new JSONObject();
                    ret.put("result", 1);
                    if(jsCallback != null){
                        // quote turns the JSON into a JS string literal, e.g. {"result":1} becomes
                        // "{\"result\":1}".
                        jsCallback.invokeCallback(JSONObject.quote(ret.toString()));
                    }
                } catch (Exception e) {
                    // A failure in this branch is only logged: the callback gets nothing and the
                    // returned code stays unchanged.
                    LogUtil.error(CHECK_OPEN_LIVE_TAG, e);
                }
            }
            else {
                try {
                    JSONObject ret = new JSONObject();
                    ret.put("result", 0);
                    if(jsCallback != null){
                        jsCallback.invokeCallback(JSONObject.quote(ret.toString()));
                    }
                } catch (Exception e) {
                    // Here the callback receives the ResultData JSON unquoted, unlike the quoted
                    // replies above.
                    LogUtil.error(CHECK_OPEN_LIVE_TAG, e);
                    resultData.code = -1;
                    if(jsCallback != null){
                        jsCallback.invokeCallback(JsonParser2.toJson(resultData));
                    }
                }
            }
        } else {
            // With no context the callback is never invoked; only the returned code -1 reports the
            // problem.
            LogUtil.warn(CHECK_OPEN_LIVE_TAG,"checkOpenLive, invalid context.");
            resultData.code = -1;
        }
        return resultData;
    }
}
