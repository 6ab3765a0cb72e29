/*
 * Answers the device module's mpClientId call with the client id from the Meipai plugin API.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.unionyy.mobile.meipai.api.YY2MPClientId;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/** The Meipai facts a page asks the device module for. */
public class MeipaiInterface {

    @JsMethod(moduleName = "device", methodName = "mpClientId")
    public String getMpClientId(@Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        YY2MPClientId api = (YY2MPClientId) PluginApiRegistry.INSTANCE.getApi(YY2MPClientId.class);
        // When the registry has no such API, the id is empty rather than the call failing.
        String clientId = api == null ? "" : api.getClientId(BasicConfig.getInstance().getAppContext());
        if (callback != null) {
            // The callback gets the JSON string wrapped in single quotes; the return value is the
            // same JSON without them.
            callback.invokeCallback("'" + JsonParser2.toJson(clientId) + "'");
        }
        return JsonParser2.toJson(clientId);
    }
}
