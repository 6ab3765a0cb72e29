/*
 * Hides the web page's back button when JS asks, by one of two paths. If jsParam carries a
 * UIDelegateEx delegate, the hide is scheduled through JsMethodUtil.executeTask. Otherwise, with
 * an Activity context, it is posted to the UI thread and run on the web API reached through
 * jsParam. Both paths are asynchronous, so the code reported to JS reflects only whether a path
 * could be scheduled, not whether the button was hidden.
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

public class HideBackBtnMethod {
    private static final String TAG = "HideBackBtn";

    public HideBackBtnMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "hideBackBtn")
    public String hideBackBtn(@Param(type = ParamType.CONTEXT) Context context, @Param(type = ParamType.JS_PARAM) UiJsParam jsParam, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isLogLevelAboveVerbose()) {
            LogUtil.verbose("kestrel", "invoke hideBackBtn");
        }
        ResultData resultData = new ResultData();

        // Null when jsParam or its delegate is absent; instanceof is false for null, so that case
        // falls through to the Activity path.
        final JsDelegate delegate = jsParam != null && jsParam.getJsDelegate() != null ? jsParam.getJsDelegate() : null;
        if (delegate instanceof UIDelegateEx) {
            // The hide is deferred rather than run inline; resultData keeps its default code on
            // this path.
            JsMethodUtil.executeTask(new Runnable() {
                @Override
                public void run() {
                    ((UIDelegateEx) delegate).hideBackBtn();
                }
            });

        } else {
            Activity activity = null;
            if (context != null && (context instanceof Activity)) {
                activity = (Activity) context;
            }

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The web API is looked up only when the runnable runs, so if it is gone
                        // by then the call is skipped and only an error is logged.
                        if (JsMethodUtil.hasWebApi(jsParam)) {
                            JsMethodUtil.getWebApi(jsParam).hideBackBtn();
                        } else {
                            LogUtil.error(TAG, "error for hideBackBtn by other's Activity.");

                        }
                    }
                });

            } else {
                LogUtil.error(TAG, "stop invoke popViewController,invalid context.");
                // This is the only branch that reports -1; a missing web API inside the runnable
                // is only logged.
                resultData.code = -1;
            }
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }

}
