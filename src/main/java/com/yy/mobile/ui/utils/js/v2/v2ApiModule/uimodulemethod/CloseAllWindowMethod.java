/*
 * Handles the ui.closeAllWindow JS call by popping every view off the calling Activity's view
 * stack through ViewStackUtil.popAll. A null or non-Activity context sets code -1 instead. In
 * either case the callback, if present, receives the ResultData JSON in single quotes.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.ViewStackUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class CloseAllWindowMethod {
    private static final String CLOSE_ALL_WINDOW_TAG = "CloseAllWindow";

    @JsMethod(
            moduleName = "ui",
            methodName="closeAllWindow"
    )
    public ResultData closeAllWindow(@Param(type = ParamType.CROSS_PROCESS_CONTEXT )Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        if (!LogUtil.isDebugEnabled()) {
            LogUtil.debug("kestrel", "invoke closeAllWindow");
        }
        ResultData resultData = new ResultData();
        Activity activity = null;
        // Only an Activity is passed on to popAll; any other Context leaves activity null, which
        // leads to the -1 branch.
        if(context != null && context instanceof Activity){
            activity = (Activity)context;
        }
        if(activity != null  && activity instanceof Activity){
            ViewStackUtil.popAll(activity);
        } else {
            LogUtil.warn(CLOSE_ALL_WINDOW_TAG, "stop invoke popViewController" + "" +",invalid context.");
            resultData.code = -1;
        }
        // The callback fires after a rejection as well, so JS always learns the outcome.
        if(jsCallback != null){
            jsCallback.invokeCallback("'"+JsonParser2.toJson(resultData)+"'");
        }
        return resultData;
    }
}
