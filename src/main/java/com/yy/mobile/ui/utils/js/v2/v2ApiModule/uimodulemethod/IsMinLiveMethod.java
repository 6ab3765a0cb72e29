/*
 * Reports to JS whether the stream counts as "min live": 1 when no live floating window is showing
 * and the channel core is in the In_Channel state, otherwise 0. Both an Activity context and a
 * JsDelegate are required; if either is missing, code -1 is returned and the callback is not
 * called. The flag reaches JS only through the callback, while the return value carries just the
 * ResultData code.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.live.basic.LiveFloatWindowState;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

public class IsMinLiveMethod {
    private static final String TAG = "IsMinLive";

    public IsMinLiveMethod() {
    }

    @JsMethod(
            moduleName = "ui",
            methodName = "isMinLive"
    )
    public String isMinLive(
            @Param(type = ParamType.CONTEXT) Context context,
            @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback
    ) {
        ResultData resultData = new ResultData();
        JSONObject dataJsonObject = new JSONObject();

        Activity activity = null;

        JsDelegate jsDelegate = jsParam != null ? jsParam.getJsDelegate() : null;
        if (context != null && (context instanceof Activity)) {
            activity = (Activity) context;
        }

        try {
            // The delegate only gates the call; it is not otherwise used.
            if (activity == null || jsDelegate == null) {
                LogUtil.error(TAG, "invoke isMinLive: contextHolder is null.");
                resultData.code = -1;
                return JsonParser2.toJson(resultData);
            }

            // Example: isFloatingWindow false and state In_Channel gives "1"; isFloatingWindow
            // true gives "0" whatever the channel state. The value is stored as a string, giving
            // {"isMinLive":"1"}.
            dataJsonObject.put("isMinLive", String.valueOf(!LiveFloatWindowState.isFloatingWindow
                    && CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel ? 1 : 0));
            if (callback != null) {
                // JSONObject.quote turns the object text into a JSON string literal with its inner
                // quotes escaped, rather than the single-quote wrapping used elsewhere.
                callback.invokeCallback(JSONObject.quote(dataJsonObject.toString()));
            }
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            // A failure after the callback has already run still turns the returned code into -1.
            resultData.code = -1;
        }
        return JsonParser2.toJson(resultData);
    }

}
