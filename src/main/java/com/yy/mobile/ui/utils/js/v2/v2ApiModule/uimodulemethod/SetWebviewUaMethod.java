/*
 * Handles ui.setWebviewUA by appending the ua value from the JSON to the current user-agent string
 * of the WebView reached through the UiJsParam's weak reference. The callback gets "1" when a
 * WebView existed and was updated, and "0" otherwise. Unparsable JSON ends the call early with
 * "0"; every other path returns a serialized default ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.webkit.WebView;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SetWebviewUaMethod {
    private static final String webviewUaTag = "SetWebviewUA";

    @JsMethod(moduleName = "ui", methodName = "setWebviewUA")
    public String setWebviewUA(@Param(type = ParamType.JSON_PARAM) String json,
                               @Param(type = ParamType.JS_PARAM) UiJsParam param,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {

        ResultData resultData = new ResultData();

        WeakReference<IWebviewCommonMethod> webViewMethodRef = null;
        if (param != null) {
            webViewMethodRef = param.getWebViewMethodRef();
        }

        // The reference is weak, so its target may already have been collected; in that case
        // nothing is changed, the callback is not invoked and the default result is returned.
        IWebviewCommonMethod webviewCommonMethod = webViewMethodRef != null ? webViewMethodRef.get() : null;
        if (webviewCommonMethod != null) {
            WebView webView = webviewCommonMethod.getWebView();
            LogUtil.d(webviewUaTag, "setWebViewUA:" + json);
            String ua;
            try {
                JSONObject jsonObject = new JSONObject(json);
                ua = jsonObject.optString("ua");
            } catch (JSONException e) {
                if (callback != null) {
                    callback.invokeCallback("0");
                }
                // This early return is a bare "0", not a serialized ResultData, so callers see two
                // different result shapes.
                return "0";
            }
            if (webView != null) {
                // Each call appends to the string already set, so two calls with ua " X" leave the
                // agent ending in " X X"; a missing ua key appends an empty string.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ua);
            }
            if (callback != null) {
                // A WebView that is null still gets a reply, "0", so the page learns that nothing
                // was applied.
                callback.invokeCallback((webView != null ? "1" : "0"));
            }
        }
        return JsonParser2.toJson(resultData);
    }
}
