/*
 * The two consumers are handed to bus subscriptions and forward each event to projectEventConsume
 * or pluginEventConsume, whose defaults do nothing. Each subscription's Disposable goes into
 * mSniperDisposableList, so unBindEvent can end them all together.
 */
package com.yy.android.sniper.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The base of the generated {@code $$EventBinder} classes: subclasses subscribe in
 * {@link #bindEvent} and route events to the target in {@code projectEventConsume} (the app bus)
 * or {@code pluginEventConsume} (a plugin bus).
 */
public abstract class EventProxy<T> implements EventBinder<T> {
    /**
     * Starts false, so unBindEvent does nothing until something sets it true; compareAndSet then
     * lets only one of several concurrent unbind calls dispose.
     */
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    /**
     * A copy-on-write list, so disposables can be added while unBindEvent iterates.
     */
    protected final List<Disposable> mSniperDisposableList = new CopyOnWriteArrayList<>();
    protected final Consumer<Object> mProjectConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            projectEventConsume(event);
        }
    };
    protected final Consumer<Object> mPluginConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object event) {
            pluginEventConsume(event);
        }
    };

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable disposable : mSniperDisposableList) {
                disposable.dispose();
            }
            mSniperDisposableList.clear();
            // Cleared only after the subscriptions are disposed, so this proxy no longer holds the
            // target.
            target = null;
        }
    }
}
