/*
 * Keeps, per response id, the set of page callbacks and routes server answers to them.
 * registerCommand adds a callback and remembers its id as the one the next sendCommand asks the
 * server to answer on. The server's listener then looks up the id of each answer and calls every
 * callback in that set. The map and sets are concurrent, so registration and answers may run on
 * different threads.
 */
package com.yy.mobile.ui.turntable.core;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Server commands of the turntable pages: a page registers the callbacks of a response id and
 * sends requests; each answer the server gives for a response id reaches its callbacks.
 */
public class TurnTableCore {
    private final Map<String, Set<IApiModule.IJsCallback>> commands = new ConcurrentHashMap<>();
    /**
     * Starts as "0", so a send made before any registration asks for an answer on id "0".
     */
    private volatile String lastResponseId = "0";

    public void registerCommand(String responseId, IApiModule.IJsCallback callback) {
        if (callback != null) {
            commands.computeIfAbsent(responseId, k -> new CopyOnWriteArraySet<>()).add(callback);
        }
        // Set even when the callback is null, so the id is still picked for the next send.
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
                Set<IApiModule.IJsCallback> callbacks = commands.get(responseId);
                if (callbacks != null) {
                    for (IApiModule.IJsCallback callback : callbacks) {
                        callback.invokeCallback("'" + response + "'");
                    }
                }
            }
        });
    }
}
