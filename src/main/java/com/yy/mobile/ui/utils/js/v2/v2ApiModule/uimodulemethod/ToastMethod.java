/*
 * Shows a toast requested by the page, reading "msg" and "duration" from the JSON argument. When
 * the page's delegate is a UIDelegateEx, the toast goes through its showToast. Otherwise it uses
 * the application context from AppConfig. A parse error sets code -1, and the reply is both sent
 * to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class ToastMethod {
    private static final String TOAST_LOG_TAG = "JsToast";

    @JsMethod(moduleName = "ui", methodName = "toast")
    public String toast(@Param(type = ParamType.JSON_PARAM) String data, @Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        // The delegate branch is taken only when uiJsParam is non-null, its delegate is non-null,
        // and that delegate is a UIDelegateEx.
        if (uiJsParam != null && uiJsParam.getJsDelegate() != null && (uiJsParam.getJsDelegate() instanceof UIDelegateEx)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msg = jsonObject.optString("msg", "");
                // A duration of 1, which is also the default, maps to LENGTH_LONG, and any other
                // value maps to LENGTH_SHORT. For example, {"msg":"hi","duration":0} shows a short
                // toast and {"msg":"hi"} a long one.
                int duration = jsonObject.optInt("duration", 1);
                ((UIDelegateEx) uiJsParam.getJsDelegate()).showToast(msg, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            } catch (Exception e) {
                LogUtil.error(TOAST_LOG_TAG, e);
                resultData.code = -1;
            }

        } else {
            Context context = AppConfig.getInstance().getContext();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msg = jsonObject.optString("msg", "");
                int duration = jsonObject.optInt("duration", 1);
                // With no application context the toast is skipped silently, and the reply stays
                // unchanged.
                if (context != null)
                    Toast.makeText(context, msg, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                LogUtil.error(TOAST_LOG_TAG, e);
                resultData.code = -1;
            }
        }
        String result = JsonParser2.toJson(resultData);
        if (callback != null) {
            // The same JSON string is reused, wrapped in single quotes for the callback and bare
            // for the return.
            callback.invokeCallback("'" + result + "'");
        }
        return result;
    }
}
