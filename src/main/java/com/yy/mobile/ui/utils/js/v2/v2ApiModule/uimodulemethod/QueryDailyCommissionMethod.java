/*
 * Answers ui.queryDailyCommission with the JSON of a fresh ResultData and ignores jspara, the
 * context and the callback. The page therefore only ever sees ResultData's default fields in the
 * return value, and no callback fires.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class QueryDailyCommissionMethod {

    private static final String TAG = "QueryDailyCommission";

    @JsMethod(moduleName = "ui", methodName = "queryDailyCommission")
    public String queryDailyCommission(@Param(type = ParamType.JSON_PARAM) String jspara,
                                            @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData data = new ResultData();
        return JsonParser2.toJson(data);
    }
}
