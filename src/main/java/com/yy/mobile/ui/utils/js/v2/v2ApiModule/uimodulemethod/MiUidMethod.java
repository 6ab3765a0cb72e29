/*
 * Returns the union open id as JSON, and also passes it quoted to the callback when it is
 * non-empty.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;

public class MiUidMethod {
    @JsMethod(moduleName = "ui", methodName = "miuid")
    public String getMiUid(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String uid = LoginUtil.getUnionOpenId();
        // For a null or empty id the callback is skipped, and the method returns the JSON of an
        // empty string instead.
        if(!StringUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser2.toJson(uid) + "'");
            }
        } else {
            uid = "";
            LogUtil.info("MiUid", "miuid is null");
        }
        return JsonParser2.toJson(uid);
    }
}
