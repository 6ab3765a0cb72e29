/*
 * Follows the same request flow as batchQueryFollowStatus, but registers a
 * DataModule.EventObjectV2 as the listener and tags its log line and messages with
 * "batchQueryFollowStatusV2". invoke parses "userIDs", rejects a missing array, an unavailable
 * network or a logged-out user with code -1, and otherwise starts queryBookAnchorBatch for the
 * current uid. A timeout Runnable stored in DataModule.timeoutTask is posted 5000 ms ahead under
 * the listener token. If nothing cancels it, the timeout unregisters the listener and reports
 * failure, so the callback always gets a reply.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.SystemClock;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shares one DataModule instance with its sibling methods, and the listener, the handler and the
 * timeout slot all come from it.
 */
final class BatchQueryFollowStatusV2Method implements IApiModule.IApiMethod {
    final DataModule dataModule;

    BatchQueryFollowStatusV2Method(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String methodName() {
        return "batchQueryFollowStatusV2";
    }

    @Override
    public final String invoke(String params, final IApiModule.IJsCallback callback, Context context) {
        LogUtil.info("batchQueryFollowStatusV2", "param:" + params);

        try {
            JSONObject fromJson = new JSONObject(params);
            // A key that is absent, or that is present but holds something other than an array,
            // yields null and produces the "userIDs is null" reply.
            JSONArray anchorIDArray = fromJson.optJSONArray("userIDs");
            if (anchorIDArray == null) {
                ResultData data = new ResultData();
                data.code = -1;
                data.msg = "userIDs is null";
                // success and error callback
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
                }
                return JsonParser2.toJson(data);
            }
            List<Long> anchorIDs = new ArrayList<>();
            // Each element goes through optLong, so a non-numeric entry is sent as 0 rather than
            // rejected, e.g. [7,"a"] gives [7, 0].
            for (int i = 0; i < anchorIDArray.length(); i++) {
                anchorIDs.add(anchorIDArray.optLong(i));
            }

            // The order is parse, then network, then login. A params string that is not JSON
            // throws before either check runs.
            if (!NetworkUtils.isNetworkAvailable(AppConfig.getInstance().getAppContext())) {
                ResultData data = new ResultData();
                data.code = -1;
                data.msg = "batchQueryFollowStatusV2 failure network is unavailable";
                String resultstr = JsonParser2.toJson(data);
                // success and error callback
                if (callback != null) {
                    callback.invokeCallback("'" + resultstr + "'");
                }
                return resultstr;
            }

            // The login check has to come before getUid is used for the query below.
            if (!LoginUtil.isLogined()) {
                ResultData data = new ResultData();
                data.code = -1;
                data.msg = "batchQueryFollowStatusV2 failure user not login";
                String resultstr = JsonParser2.toJson(data);
                // success and error callback
                if (callback != null) {
                    callback.invokeCallback("'" + resultstr + "'");
                }
                return resultstr;
            }

            // 加监听
            EventCompat listener = dataModule.new EventObjectV2(callback);
            // Removing the listener first avoids a double registration if the same client is
            // already held.
            CoreManager.removeClient(listener);
            CoreManager.addClient(listener);


            // query book anchor
            CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(LoginUtil.getUid(), anchorIDs);
            dataModule.timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Unregistering first stops the listener from reporting after the time-out
                    // reply has been sent.
                    CoreManager.removeClient(listener);
                    ResultData data = new ResultData();
                    data.code = -1;
                    data.msg = "batchQueryFollowStatusV2 failure,time out ";
                    String resultstr = JsonParser2.toJson(data);
                    // success and error callback
                    if (callback != null) {
                        callback.invokeCallback("'" + resultstr + "'");
                    }
                }
            };
            // Posted under its listener, which alone cancels it, so an overlapping query keeps its own.
            dataModule.mainHandler.postAtTime(dataModule.timeoutTask, listener, SystemClock.uptimeMillis() + 5000);
        } catch (Throwable e) {
            // A thrown error is reported as code -1 with its message through the callback only,
            // and the method falls through to return "".
            ResultData data = new ResultData();
            data.code = -1;
            data.msg = e.getMessage();
            String resultstr = JsonParser2.toJson(data);
            // success and error callback
            if (callback != null) {
                callback.invokeCallback("'" + resultstr + "'");
            }

        }
        return "";
    }

}
