/*
 * Handles the ui.addClientFilter JS call. It parses the JSON argument into ClientParams and hands
 * the result to the web view's common-method object, which it reaches through a reference held by
 * the UiJsParam. The outcome is a ResultData whose JSON text is returned and, when a callback is
 * given, also sent to that callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.webview.webviewclient.ClientParams;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

public class AddClientFilterMethod {

    @JsMethod(
            moduleName = "ui",
            methodName="addClientFilter"
    )
    public String addClientFilter( @Param(type = ParamType.JSON_PARAM)String json,  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback jsCallback,   @Param(type = ParamType.JS_PARAM)UiJsParam jsParam){
        ResultData resultData = new ResultData();
        // The method object sits behind a reference, and either the holder or its target may be
        // absent; both cases fall through to the code-0 branch below.
        IWebviewCommonMethod method = null;
        if(jsParam != null && jsParam.getWebViewMethodRef() != null ){
            method = jsParam.getWebViewMethodRef().get();
        }
        if(method != null ){
            ClientParams clientParams = JsonParser2.fromJson(json,ClientParams.class);
            if(clientParams != null ){
                // Code 1 is set only for a non-empty filterIdList. Parsed params with a null or
                // empty list leave code at the ResultData default and add no filter.
                if(clientParams.filterIdList != null && clientParams.filterIdList.length > 0){
                    resultData.code = 1;
                    method.addWebViweClientFilterList(clientParams);
                }
            }else {
                resultData.code = 0;
            }

        }else {
            resultData.code = 0;
        }
        if(jsCallback != null){
            // Wrapping the JSON in single quotes makes it arrive as a JS string literal: text J is
            // passed as 'J'.
            jsCallback.invokeCallback("'"+JsonParser2.toJson(resultData)+"'");
        }
        return JsonParser2.toJson(resultData);
    }
}
