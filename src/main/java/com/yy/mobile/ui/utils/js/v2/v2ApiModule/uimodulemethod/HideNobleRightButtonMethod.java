/*
 * Lets a page hide the top-right button of the noble subscription screen. It schedules a task
 * through JsMethodUtil that calls hideNobleRightButtonMore on the page's web API, then replies
 * with an unchanged ResultData.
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

/**
 * 开通贵族页面隐藏右上角按钮功能
 */
public class HideNobleRightButtonMethod {
    private static final String HIDE_NOBLE_LOG_TAG = "OnHideNobleRightButton";

    @JsMethod(moduleName = "ui", methodName = "hideNobleRightButton")
    public String hideNobleRightButton(@Param(type = ParamType.JS_PARAM) final UiJsParam param, @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isDebug()) {
            LogUtil.debug("tester", "invoke onHideNobleRightButton");
        }
        ResultData resultData = new ResultData();
        try {
            // The catch only covers exceptions raised while executeTask is being called. If the
            // task runs later, errors inside run() do not reach it.
            JsMethodUtil.executeTask(new Runnable() {
                @Override
                public void run() {
                    // hasWebApi is checked first, so getWebApi is only dereferenced when a web API
                    // exists for this param. Otherwise the task does nothing.
                    if (JsMethodUtil.hasWebApi(param)) {
                        JsMethodUtil.getWebApi(param).hideNobleRightButtonMore();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error(HIDE_NOBLE_LOG_TAG, "error jsSupportWebAcitivity is null", e);
        }
        if (callback != null) {
            // The reply never reports whether the button was actually hidden.
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
