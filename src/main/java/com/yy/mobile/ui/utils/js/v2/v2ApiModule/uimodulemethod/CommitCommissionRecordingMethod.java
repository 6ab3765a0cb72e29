/*
 * Registers ui.commitCommissionRecording as a JS method that returns a freshly built ResultData
 * without reading the JSON, the context or the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * Description:提交佣金记录数据
 */
public class CommitCommissionRecordingMethod {
    private static final String COMMIT_COMMISSION_RECORDING_TAG = "CommitCommissionRecording";

    @JsMethod(
            moduleName = "ui",
            methodName="commitCommissionRecording"
    )
    public ResultData commitCommissionRecording(@Param(type = ParamType.JSON_PARAM)String json,@Param(type = ParamType.CROSS_PROCESS_CONTEXT )Context context,@Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        // No callback is invoked, so JS callers see only the returned value.
        ResultData resultData = new ResultData();
        return resultData;
    }
}
