/*
 * Handles ui.setPullRefreshEnable by reading the isRefresh flag from the JSON and passing it to
 * the JsDelegate held by the UiJsParam. The result code becomes -1 only when parsing or the
 * delegate call throws; empty input or a missing delegate leaves a default result. The serialized
 * result is returned and, when a callback exists, also sent to it in single quotes.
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
import com.yy.mobile.util.StringUtils;

import org.json.JSONObject;

public class SetPullRefreshEnableMethod {
    private static final String pullRefreshEnableTag = "SetPullRefreshEnable";

    @JsMethod(moduleName = "ui", methodName = "setPullRefreshEnable")
    public String setPullRefreshEnable(@Param(type = ParamType.JSON_PARAM) String paramJs,
                                       @Param(type = ParamType.JS_PARAM) UiJsParam param,
                                       @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        LogUtil.d(pullRefreshEnableTag, "shobal setPullRefreshEnable");
        ResultData resultData = new ResultData();
        try {
            // Empty or null input skips parsing entirely, so it is not treated as an error.
            if (!StringUtils.isEmpty(paramJs)) {
                JSONObject jsonObject = new JSONObject(paramJs);
                if (param != null && param.getJsDelegate() != null) {
                    // optBoolean yields false when isRefresh is missing or cannot be read as a
                    // boolean, so such input disables pull-to-refresh rather than failing.
                    param.getJsDelegate().setPullRefreshEnable(jsonObject.optBoolean("isRefresh"));
                }
            }
        } catch (Throwable e) {
            LogUtil.w(pullRefreshEnableTag, "stop invoke setPullRefreshEnable," + "invalid context.");
            resultData.code = -1;
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
