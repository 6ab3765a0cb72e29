/*
 * Registers ui.commitDailyCommission as a JS method that ignores its context, JSON and callback
 * and returns a ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class CommitDailyCommissionMethod {
    private static final String COMMIT_DAILY_COMMISSION_TAG = "CommitDailyCommission";
    @JsMethod(
            moduleName = "ui",
            methodName="commitDailyCommission"
    )
    public ResultData commitDailyCommission(@Param(type = ParamType.CROSS_PROCESS_CONTEXT )Context context,@Param(type = ParamType.JSON_PARAM)String json, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        // The ResultData is built with 0, and the callback is never invoked.
        return new ResultData(0);
    }
}
