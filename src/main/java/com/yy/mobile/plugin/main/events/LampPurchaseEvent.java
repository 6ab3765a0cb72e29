/*
 * Both strings are fixed at construction and kept as given, so either one is null if null was
 * passed.
 */
package com.yy.mobile.plugin.main.events;

/** A page reports an atmosphere lamp bought: the order (from its "uid") and the success notice. */
public class LampPurchaseEvent {
    private final String orderId;
    private final String notice;

    public LampPurchaseEvent(String orderId, String notice) {
        this.orderId = orderId;
        this.notice = notice;
    }
}
