/*
 * Makes the current user follow one anchor for a page script and reports the result through the JS
 * callback as a FollowResult. invoke rejects a zero anchorID with a code -1 ResultData and an
 * unavailable network with result 0. Otherwise it adds an anonymous SubscribeListener to
 * SubscribeListenerManager, calls subscribe(anchorId) and posts a 5000 ms timeout under that
 * listener. The listener or the timeout fills the shared FollowResult: result 1 on success, 0 on
 * failure or time-out.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.SystemClock;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.subscribe.FollowResult;
import com.yymobile.core.subscribe.SubscribeListener;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.subscribe.SubscribeListenerManager;
import com.yymobile.core.subscribe.SubscribeInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds the DataModule whose mainHandler and pendingTask field the follow flow uses.
 */
final class FollowAnchorMethod implements IApiModule.IApiMethod {
    final DataModule dataModule;

    FollowAnchorMethod(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String methodName() {
        return "followAnchor";
    }

    @Override
    public final String invoke(String params, final IApiModule.IJsCallback callback, Context context) {
        // These are final so that the anonymous listener and the timeout Runnable can capture
        // them.
        final long anchorId;
        final FollowResult result;
        LogUtil.info("zy", "call method setFollowAnchor");
        // data reports only argument and exception errors, while the FollowResult created below
        // carries the follow outcome.
        ResultData data = new ResultData();
        try {
            JSONObject fromjson = new JSONObject(params);
            anchorId = fromjson.optLong("anchorID");
            // optLong returns 0 for a missing or non-numeric value, so both {} and
            // {"anchorID":"abc"} are rejected here.
            if (anchorId == 0) {
                data.code = -1;
                data.msg = "anchorID is null";
                // success and error callback
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
                }
                return JsonParser2.toJson(data);
            }

            result = new FollowResult();
            if (!NetworkUtils.isNetworkAvailable(AppConfig.getInstance().getAppContext())) {
                // In a FollowResult, failure is result 0 plus error text. This branch sends that
                // to the callback but returns "" instead of the JSON.
                result.result = 0;
                result.error = "follow failure network is unavailable";
                String resultstr = JsonParser2.toJson(result);
                // success and error callback
                if (callback != null) {
                    callback.invokeCallback("'" + resultstr + "'");
                }
                return "";
            }

            // 加监听
            final SubscribeListener listener = new SubscribeListener() {
                // Only onSubscribeResult matters to this request, so the other listener callbacks
                // are left empty.
                public void onGetSubscribeList(long anchor, List<SubscribeInfo> subscribeInfos, boolean isFirstQuery) {
                }

                // The listener unregisters itself and cancels its own timeout before reporting, so
                // this request gets one answer.
                public void onSubscribeResult(long anchor, boolean subscribed, String msg) {
                    // A result for another anchor belongs to another request; this one keeps waiting.
                    if (anchorId == anchor) {
                        CoreManager.removeClient(this);
                        dataModule.mainHandler.removeCallbacksAndMessages(this);
                        // When subscribed is true the callback gets result 1 with an empty error,
                        // and when it is false it gets result 0 with "follow failure".
                        if (subscribed) {
                            result.result = 1;
                            result.error = "";
                        } else {
                            result.result = 0;
                            result.error = "follow failure";
                        }

                        String resultstr = JsonParser2.toJson(result);
                        LogUtil.info("zy", "followResult==" + resultstr);
                        if (callback != null) {
                            callback.invokeCallback("'" + resultstr + "'");
                        }
                    }
                }

                public void onUnSubscribeResult(long anchor, boolean success) {
                }

                public void onQuerySubscribeNumResult(long anchor, long num) {
                }

            };
            // Remove-then-add leaves a single registration of this listener.
            SubscribeListenerManager.removeListener(listener);
            SubscribeListenerManager.addListener(listener);

            // Subscribing after the listener is in place ensures that a fast answer is still
            // caught.
            CoreManager.getCore(SubscribeCore.class).subscribe(anchorId);
            // pendingTask is a shared DataModule field, so the next follow call replaces the
            // reference.
            dataModule.pendingTask = new Runnable() {
                @Override
                public void run() {
                    // The timeout writes into the same result object that the listener would have
                    // filled.
                    SubscribeListenerManager.removeListener(listener);
                    result.result = 0;
                    result.error = "follow failure,time out ";
                    String resultstr = JsonParser2.toJson(result);
                    if (callback != null) {
                        callback.invokeCallback("'" + resultstr + "'");
                    }
                }
            };
            // After 5000 ms with no subscribe result, the callback gets result 0 with a time-out
            // error. Each request's timeout is posted under its listener, which alone cancels it.
            dataModule.mainHandler.postAtTime(dataModule.pendingTask, listener, SystemClock.uptimeMillis() + 5000);
        } catch (Throwable e) {
            // An exception sets code -1 with its message but does not invoke the callback. The
            // error reaches the caller only through the return value.
            data.code = -1;
            data.msg = e.getMessage();
        }
        return JsonParser2.toJson(data);
    }

}
