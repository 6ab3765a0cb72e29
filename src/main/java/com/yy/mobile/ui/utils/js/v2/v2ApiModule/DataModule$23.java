/*
 * Implements the JavaScript method followAnchor. It reads anchorID from the JSON params, asks
 * SubscribeCore to follow that anchor, and tells the page the outcome through the callback once a
 * subscribe result or a 5-second timeout arrives. A per-call SubscribeListener and a timeout
 * Runnable share one FollowResult. The Runnable is posted on DataModule's handler with the
 * listener as its token, so a matching result can cancel it. The string returned at once is
 * separate from that later callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.SystemClock;

import com.yy.mobile.config.ConfigManager;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.NetworkUtil;
import com.yymobile.core.CoreLookup;
import com.yymobile.core.CoreManager;
import com.yymobile.core.subscribe.FollowResult;
import com.yymobile.core.subscribe.SubscribeListener;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.subscribe.SubscribeManager;
import com.yymobile.core.subscribe.SubscribeItem;

import java.util.List;

import org.json.JSONObject;

final class DataModule$23 implements IApiModule.IApiMethod {
    /**
     * Owning module, which gives access to its handler and to the shared timeout field.
     */
    final DataModule dataModule;
    @Override
    public final String methodName() {
        return "followAnchor";
    }

    DataModule$23(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        Logger.info("zy", "call method setFollowAnchor");
        ResultData resultData = new ResultData();
        try {
            // optLong yields 0 when the key is absent or not numeric, so a missing ID and an
            // explicit 0 both take the error branch.
            long anchorId = new JSONObject(params).optLong("anchorID");
            if (anchorId == 0) {
                resultData.code = -1;
                resultData.msg = "anchorID is null";
                if (apiCallback != null) {
                    // Every callback payload in this method is the JSON wrapped in single quotes.
                    apiCallback.callJs("'" + JsonUtil.toJson(resultData) + "'");
                }
                return JsonUtil.toJson(resultData);
            }
            // Shared by the listener and the timeout Runnable; whichever runs sets result and
            // error before serialising.
            FollowResult result = new FollowResult();
            if (!NetworkUtil.isNetworkAvailable(ConfigManager.getInstance().getContext())) {
                result.result = 0;
                result.error = "follow failure network is unavailable";
                String resultJson = JsonUtil.toJson(result);
                if (apiCallback != null) {
                    apiCallback.callJs("'" + resultJson + "'");
                }
                // A network failure is reported only through the callback; the direct return is an
                // empty string.
                return "";
            }
            //扩展默认的订阅监听
            SubscribeListener listener = new SubscribeListener() {
                public void onSubscribeResult(long anchor, boolean subscribed, String msg) {
                    // Results for other anchor IDs are ignored, so the callback fires only for the
                    // requested anchor, and only then are this request's listener and timeout
                    // cleared.
                    if (anchorId == anchor) {
                        CoreManager.toggleListener(this);
                        dataModule.mHandler.removeCallbacksAndMessages(this);
                        if (subscribed) {
                            // result 1 means followed and 0 means failed; error is blank only on
                            // success.
                            result.result = 1;
                            result.error = "";
                        } else {
                            result.result = 0;
                            result.error = "follow failure";
                        }
                        String resultJson = JsonUtil.toJson(result);
                        Logger.info("zy","followResult==" + resultJson);
                        if (apiCallback != null) {
                            apiCallback.callJs("'" + resultJson + "'");
                        }
                    }
                }

                // These callbacks stay empty because this request only acts on the follow result.
                public void onGetSubscribeList(long anchor, List<SubscribeItem> subscribeItems, boolean isFirstQuery) {
                }

                public void onUnSubscribeResult(long anchor, boolean success) {
                }

                public void onQuerySubscribeNumResult(long anchor, long num) {
                }
            };
            // The listener is set up before followUser is sent, so a fast result still reaches it.
            SubscribeManager.updateListener(listener);
            SubscribeManager.registerListener(listener);
            //订阅请求
            ((SubscribeCore) CoreLookup.getCore(SubscribeCore.class)).followUser(anchorId);
            // Runs after 5000 ms unless this request's subscribe result removed it first (it is
            // posted under the listener), then reports result 0 with a time-out message.
            dataModule.followTimeoutRunnable = new Runnable() {
                public void run() {
                    SubscribeManager.updateListener(listener);
                    result.result = 0;
                    result.error = "follow failure,time out ";
                    String resultJson = JsonUtil.toJson(result);
                    if (apiCallback != null) {
                        apiCallback.callJs("'" + resultJson + "'");
                    }
                }
            };
            // The deadline is current uptime plus 5000 ms, e.g. 120000 → 125000. The listener
            // token is what removeCallbacksAndMessages(this) in the listener matches.
            dataModule.mHandler.postAtTime(dataModule.followTimeoutRunnable, listener, SystemClock.uptimeMillis() + 5000);
        } catch (Throwable e) {
            // Any thrown error, such as params that are not valid JSON, is returned directly with
            // code -1 and the message; no callback is made here.
            resultData.code = -1;
            resultData.msg = e.getMessage();
        }
        // On the started path the ResultData is left as constructed; the real outcome comes later
        // through the callback.
        return JsonUtil.toJson(resultData);
    }
}
