/*
 * Handles ui.setWebViewSettings by parsing the JSON into a JSONObject and handing it to
 * applySettings when the UiJsParam's JsDelegate implements JsSettingsDelegate. The serialized
 * result is computed once, sent to the callback in single quotes when a callback exists, and
 * returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsSettingsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWebViewSettingsMethod {
    private static final String webViewSettingsTag = "SetWebViewSettings";

    @JsMethod(moduleName = "ui", methodName = "setWebViewSettings")
    public String setWebViewSettings(@Param(type = ParamType.JSON_PARAM) String paramJSON,
                                     @Param(type = ParamType.JS_PARAM) UiJsParam param,
                                     @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        try {
            // Parsing happens before the delegate check, so malformed JSON yields -1 even when
            // there is no delegate to apply it to.
            JSONObject jsonObject = new JSONObject(paramJSON);
            if (param != null && param.getJsDelegate() != null) {
                // A delegate that is missing or is not a JsSettingsDelegate is skipped silently,
                // and the default code is still reported.
                if (param.getJsDelegate() instanceof JsSettingsDelegate) {
                    ((JsSettingsDelegate) param.getJsDelegate()).applySettings(jsonObject);
                }
            }
        } catch (JSONException e) {
            // Bad JSON is logged and reported with code -1.
            LogUtil.w(webViewSettingsTag, "JsMethodManager.MEDTHOD_SETTEXTZOOM ");
            resultData.code = -1;
        }

        String result = JsonParser2.toJson(resultData);
        if (callback != null) callback.invokeCallback("'" + result + "'");
        return result;
    }
}
