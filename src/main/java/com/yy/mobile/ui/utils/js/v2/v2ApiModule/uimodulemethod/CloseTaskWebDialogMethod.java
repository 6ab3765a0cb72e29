/*
 * Answers the page's ui.onCloseTaskWebDialog call by posting a CloseTaskWebDialogEvent for its
 * listeners, then reports an untouched ResultData both to the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.CloseTaskWebDialogEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * 关闭显示再直播间的活动页
 */
public class CloseTaskWebDialogMethod {
    @JsMethod(moduleName = "ui", methodName = "onCloseTaskWebDialog")
    public String onCloseTaskWebDialog(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        // The post is not guarded, so an exception here skips the callback and reaches the caller.
        EventManager.getDefault().post(new CloseTaskWebDialogEvent());
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
