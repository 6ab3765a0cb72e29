/*
 * Implements webBusRegister. It reads webid and a methods array from the params and stores the id
 * on DataModule. It then registers the id and its method names on WebBusCore, with a
 * WebBusCallback built around this object. The code that register returns becomes the reply's
 * code.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.CoreManager;
import com.yymobile.core.webbus.WebBusCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class DataModule$40 implements IApiModule.IApiMethod {
    final DataModule dataModule;
    @Override
    public final String methodName() {
        return "webBusRegister";
    }

    DataModule$40(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        Logger.info(methodName(), "param:" + params);
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Both keys must be present; otherwise nothing is registered and a default ResultData
            // is returned.
            if (jsonObject.has("webid") && jsonObject.has("methods")) {
                dataModule.webId = jsonObject.optString("webid");
                JSONArray methods = jsonObject.optJSONArray("methods");
                List methodNames = new ArrayList();
                for (int i = 0; i < methods.length(); i++) {
                    // Names keep their array order in the list passed to register.
                    methodNames.add(methods.getString(i));
                }
                resultData.code = CoreManager.getCore(WebBusCore.class).register(dataModule.webId, methodNames, new WebBusCallback(this));
            }
        } catch (Throwable e) {
            // A failure is only logged; the callback and return still carry the ResultData as it
            // stood at that point.
            Logger.error(methodName(), "error=" + e);
        }
        String resultJson = JsonUtil.toJson(resultData);
        if (apiCallback != null) {
            apiCallback.callJs("'" + resultJson + "'");
        }
        return resultJson;
    }
}
