package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server commands of the turntable pages: a page registers the callbacks of a response id and
 * sends requests; each answer the server gives for a response id reaches its callbacks.
 */
public class TurnTableCore {
    private final Map<String, List<IApiModule.IJsCallback>> commands = new ConcurrentHashMap<>();
    private volatile String lastResponseId = "0";

    public void registerCommand(String responseId, IApiModule.IJsCallback callback) {
        if (callback != null) {
            commands.computeIfAbsent(responseId, k -> new CopyOnWriteArrayList<>()).add(callback);
        }
        lastResponseId = responseId;
    }

    public void unRegisterAllCommand(String responseId) {
        commands.remove(responseId);
    }

    /** Sends a request; the server answers on the response id registered last. */
    public void sendCommand(String onlyKey, int platform, int requestId, Map<String, String> extend) {
        TurnTableServer.send(onlyKey, platform, requestId, lastResponseId, extend, new TurnTableServer.Listener() {
            @Override
            public void onResponse(String responseId, String response) {
                List<IApiModule.IJsCallback> callbacks = commands.get(responseId);
                if (callbacks != null) {
                    for (IApiModule.IJsCallback callback : callbacks) {
                        callback.invokeCallback("'" + response + "'");
                    }
                }
            }
        });
    }
}
