/*
 * Cores live in one static concurrent map keyed by class, so registerCore must run before getCore
 * for that class, or the typed getters return null. The map is shared by all callers and threads.
 * The singleton holds no state of its own, and getCurrentUser only asks LoginUtil.
 */
package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.subscribe.SubscribeListener;
import com.yymobile.core.subscribe.SubscribeListenerManager;
import com.yymobile.core.user.UserCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of core instances, looked up by class. A client added here has its events bound;
 * removed, unbound, and a follow listener leaves the follow server's listeners.
 */
public final class CoreManager {
    /**
     * ConcurrentHashMap rejects null, so registering a null core throws NullPointerException, and
     * registering a class again replaces the earlier core.
     */
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    private static final CoreManager INSTANCE = new CoreManager();

    private CoreManager() {
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in account; null when signed out. */
    public com.yy.mobile.bizmodel.login.Account getCurrentUser() {
        return com.yy.mobile.bizmodel.login.LoginUtil.getCurrentAccount();
    }

    public static <T> void registerCore(Class<T> type, T core) {
        CORES.put(type, core);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> type) {
        // The unchecked cast holds as long as registerCore is the only writer, since its signature
        // ties each core to its class key.
        return (T) CORES.get(type);
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    /**
     * The two checks are independent, so an object that is both kinds is unbound and also removed
     * as a listener.
     */
    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
        if (client instanceof SubscribeListener) {
            SubscribeListenerManager.removeListener((SubscribeListener) client);
        }
    }

    public static ChannelLinkCore getChannelCore() {
        return getCore(ChannelLinkCore.class);
    }

    /**
     * Returns the same core as getChannelCore.
     */
    public static ChannelLinkCore getChannelLinkCore() {
        return getChannelCore();
    }

    public static MediaCore getMediaCore() {
        return getCore(MediaCore.class);
    }

    public static UserCore getUserCore() {
        return getCore(UserCore.class);
    }
}
