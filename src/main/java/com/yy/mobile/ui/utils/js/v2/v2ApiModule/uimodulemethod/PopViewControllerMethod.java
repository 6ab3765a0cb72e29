/*
 * Closes the current page for a JS request. A UIDelegateEx delegate from the UiJsParam takes
 * priority and closes it through finishActivity. Otherwise the plain context must be an Activity,
 * which is finished directly. Only the case with neither sets code -1, and jspara is not read.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

public class PopViewControllerMethod {

    private static final String TAG = "PopViewController";

    @JsMethod(moduleName = "ui", methodName = "popViewController")
    public String popViewController(@Param(type = ParamType.JSON_PARAM) String jspara,
                                    @Param(type = ParamType.CONTEXT) Context contextHolder,
                                    @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                    @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData data = new ResultData();

        JsDelegate jsDelegate = null;
        if(jsParam != null) {
            jsDelegate = jsParam.getJsDelegate();
        }
        // instanceof is false for a null delegate, so a missing jsParam or delegate falls through
        // to the context path.
        if(jsDelegate instanceof UIDelegateEx) {
            ((UIDelegateEx) jsDelegate).finishActivity();
        } else {
            Activity activity = null;
            if (contextHolder != null && contextHolder instanceof Activity) {
                activity = (Activity) contextHolder;
            }
            if (activity != null) {
                // finish only schedules the Activity to close, so the callback below still runs
                // within this call.
                activity.finish();
            } else {
                LogUtil.warn(TAG, "stop invoke popViewController,invalid context.");
                data.code = -1;
            }
        }
        if(callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
        }
        return JsonParser2.toJson(data);
    }
}
