/*
 * A static registry shared by the whole process. Listeners are added and removed through the
 * list's own add and remove, and onSubscribeResult calls each one in the order it was added.
 */
package com.yymobile.core.subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners that the follow server's answers go to. */
public final class SubscribeListenerManager {
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being notified without
     * breaking the loop; the loop keeps the list as it stood when it began.
     */
    private static final List<SubscribeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SubscribeListenerManager() {
    }

    public static void addListener(SubscribeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(SubscribeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void onSubscribeResult(long anchor, boolean subscribed, String msg) {
        for (SubscribeListener listener : LISTENERS) {
            listener.onSubscribeResult(anchor, subscribed, msg);
        }
    }
}
