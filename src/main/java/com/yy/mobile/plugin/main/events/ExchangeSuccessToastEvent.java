package com.yy.mobile.plugin.main.events;

/** A page reports a successful exchange, for the success toast. */
public class ExchangeSuccessToastEvent {
}
