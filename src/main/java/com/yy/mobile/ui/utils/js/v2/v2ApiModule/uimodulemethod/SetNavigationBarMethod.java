/*
 * Handles ui.setNavigationBar by scheduling, through JsMethodUtil.executeTask, a call to the web
 * API's setNavigationBar with the raw JSON and the callback, but only if
 * JsMethodUtil.hasWebApi(param) holds when the task runs. No context check is made, and the
 * callback is not invoked here.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class SetNavigationBarMethod {
    @JsMethod(moduleName = "ui", methodName = "setNavigationBar")
    public String setNavigationBar(@Param(type = ParamType.JSON_PARAM) final String json,
                                 @Param(type = ParamType.JS_PARAM) final UiJsParam param,
                                 @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {

        if (!LogUtil.isLoggable()) {
            LogUtil.i("hsj", "invoke setNavigationBar");
        }
        ResultData resultData = new ResultData();
        JsMethodUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                if (JsMethodUtil.hasWebApi(param)) {
                    JsMethodUtil.getWebApi(param).setNavigationBar(json, callback);
                }
            }
        });
        // The returned default result never shows whether a web API existed or whether the call
        // succeeded.
        return JsonParser2.toJson(resultData);
    }
}
