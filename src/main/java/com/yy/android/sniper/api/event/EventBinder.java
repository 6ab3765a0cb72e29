/*
 * EventProxy is the shown implementation; its unBindEvent also drops the target.
 */
package com.yy.android.sniper.api.event;

/** Subscribes a target's event handlers and cancels them. */
public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
