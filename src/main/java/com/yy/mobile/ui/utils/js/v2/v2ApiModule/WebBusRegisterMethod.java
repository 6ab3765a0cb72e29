/*
 * Registers a web page's id and its list of method names with WebBusCore on the page's behalf.
 * invoke stores "webid" in DataModule.registeredWebId, copies "methods" into a list and passes
 * both to register together with a WebBusRegisterCallback built from this method. The value that
 * register returns becomes the result code. If either key is missing or parsing fails, nothing is
 * registered, the error is only logged, and the callback still receives the ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.webbus.WebBusCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class WebBusRegisterMethod implements IApiModule.IApiMethod {
    final DataModule dataModule;

    WebBusRegisterMethod(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String methodName() {
        return "webBusRegister";
    }

    @Override
    public final String invoke(String params, final IApiModule.IJsCallback callback, Context context) {
        LogUtil.info(methodName(), "param:" + params);
        ResultData data = new ResultData();

        try {
            JSONObject fromjson = new JSONObject(params);
            // Both keys are required. If either is absent, data keeps its initial values.
            if (fromjson.has("webid") && fromjson.has("methods")) {
                String webId = fromjson.optString("webid");
                // The webid is stored before the methods are read, so it is kept even if reading
                // the methods throws.
                dataModule.registeredWebId = webId;
                // If "methods" is not an array, this yields null, and length() then throws into
                // the catch block below.
                JSONArray methods = fromjson.optJSONArray("methods");
                List<String> methodNames = new ArrayList<>();
                for (int i = 0; i < methods.length(); ++i) {
                    methodNames.add(methods.getString(i));
                }
                // The result code is exactly what WebBusCore.register returns.
                data.code = CoreManager.getCore(WebBusCore.class).register(dataModule.registeredWebId,
                        methodNames, new WebBusRegisterCallback(this));
            }
        } catch (Throwable e) {
            // Errors are only logged. The code is not changed, and the callback below still fires.
            LogUtil.error(methodName(), "error=" + e);
        }

        // success and error callback
        String resultstr = JsonParser2.toJson(data);
        if (callback != null) {
            callback.invokeCallback("'" + resultstr + "'");
        }
        return resultstr;
    }
}
