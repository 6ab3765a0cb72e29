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

    DataModule$40(DataModule this$0) {
        dataModule = this$0;
    }

    /**
     * "webBusRegister" needs both webid and methods; if either is missing nothing is registered
     * and the default ResultData is sent.
     */
    @Override
    public final String invoke(String str, IApiModule.ApiCallback apiCallback, Context context) {
        Logger.info(methodName(), "param:" + str);
        ResultData resultData = new ResultData();
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("webid") && jSONObject.has("methods")) {
                // webId is stored before the methods are read, so it changes even if reading them
                // throws.
                dataModule.webId = jSONObject.optString("webid");
                JSONArray optJSONArray = jSONObject.optJSONArray("methods");
                List arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.getString(i));
                }
                // The reply code is whatever WebBusCore.register returns.
                resultData.code = CoreManager.getCore(WebBusCore.class).register(dataModule.webId, arrayList, new WebBusCallback(this));
            }
        } catch (Throwable th) {
            // Any exception is only logged; the default ResultData is still returned and sent to
            // JS.
            Logger.error(methodName(), "error=" + th);
        }
        String toJson = JsonUtil.toJson(resultData);
        if (apiCallback != null) {
            apiCallback.callJs("'" + toJson + "'");
        }
        return toJson;
    }
}
