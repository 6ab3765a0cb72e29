package com.yymobile.core.webbus;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the web bus server that takes YYP requests (the server is outside). It answers
 * each request, later on the main thread, with the response uri asked for and the request's
 * own parameter.
 */
public final class WebBusServer {

    public interface Listener {
        void onResponse(String response);
    }

    private WebBusServer() {
    }

    public static void send(final int reqMax, final int reqMin, final String param, final int rspMax,
                            final int rspMin, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject();
                    response.put("max", rspMax);
                    response.put("min", rspMin);
                    response.put("request", reqMax + ":" + reqMin);
                    response.put("param", param);
                    listener.onResponse(response.toString());
                } catch (JSONException e) {
                    listener.onResponse("{}");
                }
            }
        });
    }
}
