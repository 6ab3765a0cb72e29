package com.yy.mobile.plugin.main.events;

/** The channel was closed. */
public class ChannelOffEvent {
}
