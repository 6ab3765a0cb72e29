/*
 * Gives JS the device hdid read from StatisticCore, serialized with JsonParser2.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yymobile.core.CoreManager;
import com.yymobile.core.statistic.StatisticCore;

public class HdidMethod {
    public HdidMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "hdid")
    public String getHdid(
            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback
    ) {
        StatisticCore statisticCore = CoreManager.getCore(StatisticCore.class);
        String data = statisticCore.getHdid();
        if (callback != null) {
            // The callback receives the JSON wrapped in single quotes, while both return paths
            // yield the same bare JSON.
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
            return JsonParser2.toJson(data);
        }

        return JsonParser2.toJson(data);
    }

}
