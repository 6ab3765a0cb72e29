package com.yy.mobile.plugin.main.events;

/** Posted when the page reports that an order was paid (status 0). */
public class OrderStatusChangeEvent {
}
