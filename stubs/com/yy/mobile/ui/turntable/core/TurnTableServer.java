package com.yy.mobile.ui.turntable.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the turntable server (it is outside). It answers each request later, on the main
 * thread, on the response id it was given, echoing the request's key, ids and extend map.
 */
public final class TurnTableServer {

    public interface Listener {
        void onResponse(String responseId, String response);
    }

    private TurnTableServer() {
    }

    public static void send(final String onlyKey, final int platform, final int requestId, final String responseId,
                            final Map<String, String> extend, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject response = new JSONObject();
                try {
                    response.put("onlyKey", onlyKey);
                    response.put("platform", platform);
                    response.put("request_id", requestId);
                    response.put("response_id", Integer.parseInt(responseId));
                    response.put("response_extendDic", new JSONObject(extend));
                } catch (JSONException | NumberFormatException e) {
                    return;
                }
                listener.onResponse(responseId, response.toString());
            }
        });
    }
}
