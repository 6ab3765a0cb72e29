/*
 * Opens a URL taken from the JSON argument through BrowserUtil when the JS "ui.gotoBrowser" call
 * arrives with an Activity context. A missing context or a JSON parse error sets code -1. The
 * ResultData is then sent, single-quoted, to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.BrowserUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GotoBrowserMethod {
    private static final String TAG = "GotoBrowser";


    public GotoBrowserMethod() {
    }




    @JsMethod(moduleName = "ui", methodName = "gotoBrowser")
    public ResultData openBrowser(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Logs at verbose level only when that level is enabled.
        if (!LogUtil.isLogLevelAboveVerbose()) {
            LogUtil.verbose("kestrel", "invoke gotoBrowser");
        }
        ResultData resultData = new ResultData();

        // The context is checked before any parsing, so an invalid context reports -1 without
        // reading json.
        if (context != null && context instanceof Activity) {
            try {
                JSONObject jo = new JSONObject(json);
                // A missing "url" key passes "" to BrowserUtil.
                String url = jo.optString("url", "");
                BrowserUtil.openBrowser((Activity) context, url);
            } catch (JSONException e) {
                LogUtil.error(TAG, "gotoBrowser error:" + e.getMessage());
                resultData.code = -1;
            }
        } else {
            LogUtil.error(TAG, "stop invoke popViewController,invalid context.");
            resultData.code = -1;
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return resultData;
    }

}
