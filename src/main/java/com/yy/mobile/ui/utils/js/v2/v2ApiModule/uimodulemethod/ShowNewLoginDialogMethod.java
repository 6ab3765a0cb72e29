/*
 * Answers "ui.showNewLoginDialog" by posting a ShowNewLoginDialogEvent on the default
 * EventManager, leaving whatever subscribes to it to open the page. The call takes no options and
 * has no failure branch: a fresh ResultData is serialized, given quoted to the optional callback
 * and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * 打开新登录页
 */
public class ShowNewLoginDialogMethod {

    public ShowNewLoginDialogMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showNewLoginDialog")
    public String showNewLoginDialog(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        ResultData resultData = new ResultData();
        EventManager.getDefault().post(new ShowNewLoginDialogEvent());
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
