/*
 * Handles the JavaScript call ui.setNavigationBarTitle. It parses the JSON argument and, inside a
 * task handed to JsMethodUtil.executeTask, passes its "title" to the web API tied to uiParam when
 * one exists. The method does not wait for that task: it answers the callback and the caller at
 * once with a default ResultData, so the reply never shows whether the title was applied.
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

import org.json.JSONObject;

public class NavigationBarTitleApi {
    @SuppressWarnings("unused")
    private static final String navigationBarTitleTag = "OnSetNavigationBarTitle";

    @JsMethod(moduleName = "ui", methodName = "setNavigationBarTitle")
    public String handleSetNavigationBarTitle(@Param(type = ParamType.JSON_PARAM) final String jsonParam,
                                              @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                                              @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        LogUtil.info("zhangwei", "invoke onSetNavigationBarTitle：" + jsonParam);
        ResultData resultData = new ResultData();
        JsMethodUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing happens inside the task, so malformed JSON shows up only in the
                    // catch below and never in the returned result.
                    JSONObject object = new JSONObject(jsonParam);
                    // With org.json, getString throws when "title" is missing, so an absent title
                    // ends in the catch below rather than just skipping this branch.
                    if (object.getString("title") != null) {
                        if (JsMethodUtil.hasWebApi(uiParam)) {
                            JsMethodUtil.getWebApi(uiParam).setNavigationBarTitle(object.getString("title"));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.errorWithCause(navigationBarTitleTag, "error jsSupportWebAcitivity is null", e);
                }
            }
        });
        if (callback != null) {
            // The callback receives the JSON wrapped in single quotes, while the return value is
            // the bare JSON.
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
