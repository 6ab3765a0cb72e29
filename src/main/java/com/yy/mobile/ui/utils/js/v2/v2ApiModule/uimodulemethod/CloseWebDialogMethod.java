/*
 * Handles the ui.closeWebDialog JS call by asking the JsDelegate held in the UiJsParam to close,
 * then replying with a default ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class CloseWebDialogMethod {

    @JsMethod(
            moduleName = "ui",
            methodName="closeWebDialog"
    )
    public ResultData closeWebDialog(@Param(type = ParamType.JS_PARAM)UiJsParam uiJsParam, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        ResultData resultData = new ResultData();
        LogUtil.info("uimodule", "closeWebDialog");
        // uiJsParam is dereferenced directly, so the caller must supply it. Only a missing
        // delegate is tolerated: nothing closes, but the reply is still sent.
        JsDelegate jsDelegate = uiJsParam.getJsDelegate();
        if (jsDelegate != null) {
            jsDelegate.close();
        }
        // The reply is the same whether or not close ran.
        if(jsCallback != null){
            jsCallback.invokeCallback("'"+JsonParser2.toJson(resultData)+"'");
        }
        return resultData;
    }
}
