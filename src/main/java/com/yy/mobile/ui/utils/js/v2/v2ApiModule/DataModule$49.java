/*
 * Implements batchQueryFollowStatusV2, which follows the same steps as batchQueryFollowStatus but
 * answers through DataModule.EventObjectV2. It parses userIDs, checks network and login, and wires
 * a per-call event object to the bus. It then sends the batch query for the logged-in uid and arms
 * a 5-second timeout on DataModule's handler keyed by that object. Validation failures return JSON
 * and also call back, while a started query or a thrown error returns an empty string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.SystemClock;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.ConfigManager;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.NetworkUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.subscribe.SubscribeCore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DataModule$49 implements IApiModule.IApiMethod {
    /**
     * Owning module, whose handler, timeout field and EventObjectV2 constructor are used below.
     */
    final DataModule dataModule;
    @Override
    public final String methodName() {
        return "batchQueryFollowStatusV2";
    }

    DataModule$49(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        ResultData resultData;
        Logger.info("batchQueryFollowStatusV2", "param:" + params);
        try {
            // Null when the key is missing or not an array; an empty array passes and sends a
            // query with no IDs.
            JSONArray anchorIDArray = new JSONObject(params).optJSONArray("userIDs");
            if (anchorIDArray == null) {
                resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = "userIDs is null";
                if (apiCallback != null) {
                    apiCallback.callJs("'" + JsonUtil.toJson(resultData) + "'");
                }
                return JsonUtil.toJson(resultData);
            }
            ArrayList anchorIDs = new ArrayList();
            for (int i = 0; i < anchorIDArray.length(); i++) {
                // Boxed Longs come from optLong, so non-numeric entries become 0, e.g. ["7", true]
                // gives [7, 0].
                anchorIDs.add(Long.valueOf(anchorIDArray.optLong(i)));
            }

            //网络不存在
            if (!NetworkUtil.isNetworkAvailable(ConfigManager.getInstance().getContext())) {
                resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = "batchQueryFollowStatusV2 failure network is unavailable";
                String resultJson = JsonUtil.toJson(resultData);
                if (apiCallback != null) {
                    apiCallback.callJs("'" + resultJson + "'");
                }
                return resultJson;
            }

            //用户没有登录
            if (!LoginUtil.isLogined()) {
                resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = "batchQueryFollowStatusV2 failure user not login";
                String resultJson = JsonUtil.toJson(resultData);
                if (apiCallback != null) {
                    apiCallback.callJs("'" + resultJson + "'");
                }
                return resultJson;
            }
            // Each call gets its own EventObjectV2, which holds this call's callback.
            DataModule.EventObjectV2 eventObject = dataModule.new EventObjectV2(apiCallback);
            // The object is wired to the bus before the query is sent, so an immediate reply is
            // not missed.
            CoreManager.toggleListener(eventObject);
            CoreManager.addEventProxy(eventObject);
            //批量查询关注状态
            CoreManager.getCore(SubscribeCore.class).batchQueryFollowStatus(LoginUtil.getUid(), anchorIDs);
            final EventCompat eventCompat = eventObject;
            // Runs after 5000 ms unless this query's own result removes it (it is posted under
            // the listener), then reports code -1 with a time-out message.
            dataModule.batchQueryTimeoutRunnable = new Runnable() {
                public void run() {
                    CoreManager.toggleListener(eventCompat);
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatusV2 failure,time out ";
                    String resultJson = JsonUtil.toJson(resultData);
                    if (apiCallback != null) {
                        apiCallback.callJs("'" + resultJson + "'");
                    }
                }
            };
            // The deadline is current uptime plus 5000 ms, e.g. 80000 → 85000. The eventCompat
            // token lets a removeCallbacksAndMessages call with that object cancel it.
            dataModule.mHandler.postAtTime(dataModule.batchQueryTimeoutRunnable, eventCompat, SystemClock.uptimeMillis() + 5000);
        } catch (Throwable e) {
            // Thrown errors, including params that are not valid JSON, reach the page only through
            // this callback with code -1.
            ResultData errorData = new ResultData();
            errorData.code = -1;
            errorData.msg = e.getMessage();
            String resultJson = JsonUtil.toJson(errorData);
            if (apiCallback != null) {
                apiCallback.callJs("'" + resultJson + "'");
            }
        }
        // Every path reaching here has already answered through the callback.
        return "";
    }
}
