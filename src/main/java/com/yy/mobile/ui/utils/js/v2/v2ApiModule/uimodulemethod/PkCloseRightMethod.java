/*
 * Answers the page with "0" when PluginCenterCore.isPkRightClosed() is true. It answers "-1"
 * otherwise, including when no PluginCenterCore API is registered with CoreApiManager.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.plugincenter.PluginCenterCore;

public class PkCloseRightMethod {

    private static final String TAG = "PkCloseRight";

    @JsMethod(moduleName = "ui", methodName = "pkCloseRight")
    public String pkCloseRight(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try{
            String isOpen = "-1";
            if(null != CoreApiManager.getInstance().getApi(PluginCenterCore.class)) {
                boolean isClose = CoreApiManager.getInstance().getApi(PluginCenterCore.class).isPkRightClosed();
                isOpen = isClose?"0":"-1";
            }
            if(callback != null) {
                // The callback gets the plain JSON string, without the single-quote wrapping that
                // the other methods use.
                callback.invokeCallback(JsonParser2.toJson(isOpen));
            }
        }catch(Exception e) {
            LogUtil.error(TAG, e);
        }
        // The return value is "-1" on every path; only the callback carries the real state.
        return JsonParser2.toJson("-1");
    }
}
