/*
 * Neither callback takes arguments or returns a result, so an implementor keeps its own binder
 * state.
 */
package com.yy.android.sniper.api.event;

/** An object whose event subscriptions start and stop with it. */
public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
