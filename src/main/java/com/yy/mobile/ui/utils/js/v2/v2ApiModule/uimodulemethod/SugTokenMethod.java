/*
 * Gives H5 the ChannelLinkCore token in the msg field of a ResultData, only while a current user
 * is set. The result is sent to the callback in single quotes and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.CoreManager;

public class SugTokenMethod {
    @JsMethod(moduleName = "ui", methodName = "getSugToken")
    public ResultData getSugToken(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback cb) {
        ResultData resultData = new ResultData();

        try {
            // With no current user, msg and code keep their defaults, so the page gets a result
            // without a token.
            if (CoreManager.getInstance().getCurrentUser() != null) {
                String token = CoreManager.getCore(ChannelLinkCore.class).getToken();
                resultData.msg = token;
            }
        } catch (Exception exp) {
            LogUtil.w("DataModule", "getSugToken error=" + (exp == null ? "null" : exp.getMessage()));
            resultData.code = -1;
        }

        if (cb != null) {
            cb.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return resultData;
    }
}
