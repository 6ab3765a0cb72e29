/*
 * Handles the ui.copyText JS call by reading the text field of the JSON argument and putting it on
 * the clipboard through ClipboardUtil. The outcome reaches JS only through the callback, as the
 * bare string 1 or 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.ClipboardUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * Description:粘贴板，复制
 */
public class CopyTextMethod {
    private static final String COPY_TEXT_TAG = "CopyText";

    @JsMethod(
            moduleName = "ui",
            methodName="copyText"
    )
    public ResultData copyText(@Param(type = ParamType.JSON_PARAM)String json, @Param(type = ParamType.CONTEXT )Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getString throws when text is missing, which sends the flow to the catch and replies
            // 0; for example, {} gives 0.
            String text = jsonObject.getString("text");
            // A null context falls back to the application context from AppConfig, so copying
            // works without an Activity.
            if (context == null) {
                context = AppConfig.getInstance().getContext();
            }
            ClipboardUtil.copyText(context, text);
            if (jsCallback != null) {
                jsCallback.invokeCallback("1");
            }
        } catch (Exception e) {
            if (jsCallback != null) {
                jsCallback.invokeCallback("0");
            }
            LogUtil.warn(COPY_TEXT_TAG, "copyText error:" + e.getMessage());
        }
        // The returned ResultData is the same default on success and on failure.
        return resultData;
    }

}
