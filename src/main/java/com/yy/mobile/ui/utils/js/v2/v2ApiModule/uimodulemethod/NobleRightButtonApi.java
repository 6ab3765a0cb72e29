/*
 * Handles ui.showNobleRightButton by scheduling, through JsMethodUtil.executeTask, a call that
 * shows the noble "more" button on the web API bound to uiParam, if that web API exists. The reply
 * is a default ResultData, sent in quotes to the callback and returned unquoted, without waiting
 * for the task.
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
 * 显示导航栏更多按钮
 */
public class NobleRightButtonApi {
    @SuppressWarnings("unused")
    private static final String nobleRightButtonTag = "OnShowNobleRightButton";

    @JsMethod(moduleName = "ui", methodName = "showNobleRightButton")
    public String handleShowNobleRightButton(@Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                                             @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        // The debug line is built only when the log level allows debug output.
        if(!LogUtil.isLogLevelAboveDebug())
        LogUtil.debug("zhangwei", "invoke onShowNobleRightButton");
        final ResultData resultData = new ResultData();
        // This try surrounds only the executeTask call, so whether it also sees failures inside
        // run() depends on whether executeTask runs the task on the calling thread.
        try {
            JsMethodUtil.executeTask(new Runnable() {
                @Override
                public void run() {
                    if (JsMethodUtil.hasWebApi(uiParam)) {
                        JsMethodUtil.getWebApi(uiParam).showNobleRightButtonMore();
                    }
                }
            });
        }catch (Exception e) {
            LogUtil.errorWithCause(nobleRightButtonTag, "error jsSupportWebAcitivity is null", e);
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
