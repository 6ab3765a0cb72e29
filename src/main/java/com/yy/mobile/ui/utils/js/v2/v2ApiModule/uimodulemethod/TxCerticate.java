/*
 * Handles the ui.txCerticate JS call. When the context is an Activity, it parses the JSON argument
 * with Gson and reads its certifyUrl field; otherwise it sets code -1. The callback, if any, is
 * invoked with an empty string, and the ResultData is returned as JSON text.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class TxCerticate {

    public TxCerticate() {}

    @JsMethod(moduleName = "ui", methodName="txCerticate")
    public String certify(@Param(type = ParamType.JSON_PARAM)String json, @Param(type = ParamType.CONTEXT )Context context,@Param(type = ParamType.JS_PARAM)UiJsParam jsParam, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        ResultData resultData = new ResultData();
        Activity activity = null;
        if(context != null && context instanceof Activity){
            activity = (Activity)context;
        }
        if(activity != null ){
            Bundle bundle = new Bundle();
            // The argument must be a JSON object holding a certifyUrl primitive. A non-object or a
            // missing field throws here rather than setting an error code.
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            String certifyUrl = jsonObject.getAsJsonPrimitive("certifyUrl").getAsString();
        }else {
            resultData.code = -1;
        }
        if(jsCallback != null){
            // The callback payload is an empty string in both branches, so JS sees the outcome
            // only in the returned JSON.
            jsCallback.invokeCallback("");
        }
        return JsonParser2.toJson(resultData);
    }
    /**
     * Gson model of auth data. The app_id key maps to appId, and the other fields use their own
     * names as JSON keys.
     */
    @DontProguardClass
    private static class TxAuthDataEntity {
        @SerializedName("app_id")
        public String appId;
        public String orderId;
        public String name;
        public String certId;
    }
}
