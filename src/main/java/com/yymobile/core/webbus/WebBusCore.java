/*
 * Routes calls between pages. register maps a web id to the methods its Receiver serves. invoke
 * hands one method to that Receiver with a generated context string and parks the caller's
 * callback under that string, and callBack later removes the parked callback and delivers the
 * answer. invokeWithoutRequest sends to every registration serving the method and parks nothing.
 * sendYYP bypasses the registrations and relays a server response to a weakly held callback.
 */
package com.yymobile.core.webbus;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The web bus: pages register the methods they serve under a web id, other pages invoke them and
 * the serving page answers through the context it was handed. YYP requests go to the server.
 */
public class WebBusCore {

    /** How a registered page is reached. */
    public interface Receiver {
        void onInvoke(String method, JSONObject json);
    }

    private static final class Registration {
        final Set<String> methods;
        final Receiver receiver;

        Registration(List<String> methods, Receiver receiver) {
            // Copies the list into a set, so later changes to the caller's list don't change what
            // is served.
            this.methods = new HashSet<>(methods);
            this.receiver = receiver;
        }
    }

    private final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    /**
     * Callbacks waiting for callBack, keyed by context. Each is removed on its first answer, so a
     * second answer with the same context gets CODE_NOT_FOUND.
     */
    private final Map<String, IApiModule.IJsCallback> pending = new ConcurrentHashMap<>();
    /**
     * One counter shared by all web ids, so every context made by this instance is unique.
     */
    private final AtomicLong contextIds = new AtomicLong();

    public int register(String webId, List<String> methods, Receiver receiver) {
        if (webId == null || webId.isEmpty() || receiver == null) {
            return WebBusResult.CODE_BAD_PARAM;
        }
        // Registering the same webId again replaces the earlier methods and receiver.
        registrations.put(webId, new Registration(methods, receiver));
        return WebBusResult.CODE_OK;
    }

    public int unRegister(String webId) {
        return webId != null && registrations.remove(webId) != null ? WebBusResult.CODE_OK : WebBusResult.CODE_NOT_FOUND;
    }

    /** Hands {@code method} to the page registered as {@code webId}; its answer comes through {@link #callBack}. */
    public int invoke(String webId, String method, JSONObject param, IApiModule.IJsCallback callback) {
        Registration registration = registrations.get(webId);
        if (registration == null || !registration.methods.contains(method)) {
            return WebBusResult.CODE_NOT_FOUND;
        }
        // Example: if the third invoke on this instance goes to page a, it gets context a#3, and
        // the receiver must hand that string back to callBack.
        String context = webId + "#" + contextIds.incrementAndGet();
        // When there is no callback, nothing is parked, and a later callBack with this context
        // returns CODE_NOT_FOUND.
        if (callback != null) {
            pending.put(context, callback);
        }
        registration.receiver.onInvoke(method, message(method, param, context));
        return WebBusResult.CODE_ASYNC;
    }

    /** Hands {@code method} to every page that serves it, expecting no answer. */
    public int invokeWithoutRequest(String method, JSONObject param) {
        // The code stays NOT_FOUND unless some registration serves the method. The empty context
        // passed on matches no parked callback.
        int code = WebBusResult.CODE_NOT_FOUND;
        for (Registration registration : registrations.values()) {
            if (registration.methods.contains(method)) {
                registration.receiver.onInvoke(method, message(method, param, ""));
                code = WebBusResult.CODE_OK;
            }
        }
        return code;
    }

    /** A serving page's answer to the invocation that handed it {@code webBusContext}. */
    public int callBack(String webBusContext, String param) {
        IApiModule.IJsCallback callback = pending.remove(webBusContext);
        if (callback == null) {
            return WebBusResult.CODE_NOT_FOUND;
        }
        // The answer is wrapped in single quotes; for example, ok becomes 'ok'.
        callback.invokeCallback("'" + param + "'");
        return WebBusResult.CODE_OK;
    }

    public void sendYYP(int reqMax, int reqMin, String param, int rspMax, int rspMin,
                        final WeakReference<IApiModule.IJsCallback> callback) {
        WebBusServer.send(reqMax, reqMin, param, rspMax, rspMin, new WebBusServer.Listener() {
            @Override
            public void onResponse(String response) {
                // The callback is held weakly, so if the page was collected before the response
                // came, the response is dropped.
                IApiModule.IJsCallback jsCallback = callback.get();
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + response + "'");
                }
            }
        });
    }

    /**
     * Builds the envelope every receiver gets; a null param becomes an empty object.
     */
    private static JSONObject message(String method, JSONObject param, String context) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", method);
            json.put("param", param == null ? new JSONObject() : param);
            json.put("webBusContext", context);
        } catch (org.json.JSONException ignored) {
            // keys and values are never null here
        }
        return json;
    }
}
