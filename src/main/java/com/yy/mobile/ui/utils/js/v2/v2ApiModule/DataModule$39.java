/*
 * Implements batchQueryFollowStatus for the JavaScript bridge. It takes a userIDs array, checks
 * network and login, then asks SubscribeCore for the logged-in user's follow status of each ID.
 * The answer comes back asynchronously through an EventObject2 wired to the event bus. A Runnable
 * posted on DataModule's handler, with that object as token, reports a timeout after 5 seconds.
 * Validation errors return JSON and also call back, while a started query or a thrown error
 * returns an empty string.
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

/**
 * 批量用户查询关注状态
 */
final class DataModule$39 implements IApiModule.IApiMethod {
    /**
     * Owning module, which supplies the handler, the timeout field and the EventObject2
     * constructor.
     */
    final DataModule dataModule;

    @Override
    public final String methodName() {
        return "batchQueryFollowStatus";
    }

    DataModule$39(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        ResultData resultData;
        Logger.info("batchQueryFollowStatus", "param:" + params);
        try {
            // Null when userIDs is missing or not an array; an empty array passes and sends a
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
            // Each element goes through optLong, so a non-numeric entry becomes 0 instead of
            // failing, e.g. [12, "x"] yields [12, 0].
            for (int i = 0; i < anchorIDArray.length(); i++) {
                anchorIDs.add(Long.valueOf(anchorIDArray.optLong(i)));
            }

            //网络不存在直接返回
            if (!NetworkUtil.isNetworkAvailable(ConfigManager.getInstance().getContext())) {
                resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = "batchQueryFollowStatus failure network is unavailable";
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
                resultData.msg = "batchQueryFollowStatus failure user not login";
                String resultJson = JsonUtil.toJson(resultData);
                if (apiCallback != null) {
                    apiCallback.callJs("'" + resultJson + "'");
                }
                return resultJson;
            }

            //请求关注成功回调
            DataModule.EventObject2 eventObject = dataModule.new EventObject2(apiCallback);
            // The object is wired to the bus before the query is sent, so an immediate reply can
            // still reach it.
            CoreManager.toggleListener(eventObject);
            CoreManager.addEventProxy(eventObject);
            //批量查询关注状态
            CoreManager.getCore(SubscribeCore.class).batchQueryFollowStatus(LoginUtil.getUid(), anchorIDs);
            // Held as EventCompat so the Runnable and the postAtTime token both refer to this
            // call's event object.
            final EventCompat eventCompat = eventObject;
            // Runs after 5000 ms unless this query's own result removes it (it is posted under
            // the listener), then reports code -1 with a time-out message.
            dataModule.batchQueryTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // Passes the event object to toggleListener, the same call made when it was
                    // wired up, before the timeout is reported.
                    CoreManager.toggleListener(eventCompat);
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatus failure,time out ";
                    String resultJson = JsonUtil.toJson(resultData);
                    if (apiCallback != null) {
                        apiCallback.callJs("'" + resultJson + "'");
                    }
                }
            };
            // The deadline is current uptime plus 5000 ms, e.g. 60000 → 65000.
            dataModule.mHandler.postAtTime(dataModule.batchQueryTimeoutRunnable, eventCompat, SystemClock.uptimeMillis() + 5000);
        } catch (Throwable e) {
            // Thrown errors, such as params that are not valid JSON, reach the page only through
            // this callback, with code -1 and the exception message.
            ResultData errorData = new ResultData();
            errorData.code = -1;
            errorData.msg = e.getMessage();
            String resultJson = JsonUtil.toJson(errorData);
            if (apiCallback != null) {
                apiCallback.callJs("'" + resultJson + "'");
            }
        }
        // Every path that reaches here answers through the callback, so the direct return stays
        // empty.
        return "";
    }
}
