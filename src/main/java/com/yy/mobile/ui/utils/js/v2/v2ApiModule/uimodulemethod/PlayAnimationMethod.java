/*
 * Forwards the page's JSON to the JsDelegate held in the UiJsParam, which plays the animation, and
 * reports back with a ResultData. Parsing happens only once a delegate exists, so malformed JSON
 * without a delegate goes unnoticed. With a delegate, a parse or playback exception sets code -1.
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

public class PlayAnimationMethod {

    private static final String TAG = "PlayAnimation";

    /**
     * With no jsParam or JsDelegate, nothing plays but the result still carries the default code.
     */
    @JsMethod(moduleName = "ui", methodName = "playAnimation")
    public String playAnimation(@Param(type = ParamType.JSON_PARAM) String jspara,
                             @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if(LogUtil.isDebug()) {
            LogUtil.debug(TAG, "shobal playAnimation");
        }
        ResultData data = new ResultData();
        try {
            if (jsParam != null && jsParam.getJsDelegate() != null) {
                // A JSONException here jumps to the catch before playAnimation is called, so
                // nothing plays on malformed input.
                JSONObject jsonObject = new JSONObject(jspara);

                jsParam.getJsDelegate().playAnimation(jsonObject);
            }

        } catch (Exception e) {
            LogUtil.warn(TAG, "stop invoke popViewController,invalid context.");
            data.code = -1;
        }
        // The callback and the return carry the same JSON; the callback copy is wrapped in single
        // quotes.
        if(callback != null) {
            callback.invokeCallback("'"+JsonParser2.toJson(data)+"'");
        }
        return JsonParser2.toJson(data);
    }
}
