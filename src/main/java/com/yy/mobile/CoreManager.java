/*
 * A PublishSubject, so observers get only events posted after they subscribe. ofType filters by
 * instanceof, so an event reaches observers of its own class and of every supertype.
 */
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: what is posted reaches every observer of its class.
 */
public class CoreManager {
    private static final CoreManager DEFAULT = new CoreManager();

    /**
     * Serialized so that posts from several threads reach observers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private CoreManager() {
    }

    public static CoreManager getDefault() {
        return DEFAULT;
    }

    /** A bus of its own, apart from the default one. */
    public static CoreManager createBus(int capacity, String name) {
        // Each call gives a new bus; events posted on it don't reach the default bus or any other
        // bus.
        return new CoreManager();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Example: after post(new ChannelOffEvent()), observers of register(ChannelOffEvent.class) and
     * of register(Object.class) both receive it.
     */
    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** The sniper binders' form: events are delivered on the posting thread. */
    public <T> Observable<T> observe(Class<T> eventType, boolean sync, boolean keep) {
        return register(eventType);
    }

    /** Every event posted on this bus. */
    public Observable<Object> events() {
        return bus;
    }
}
