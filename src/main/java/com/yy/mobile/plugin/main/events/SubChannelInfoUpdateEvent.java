/*
 * Wraps the changed channel's ChannelInfo. Its getter returns the same instance the constructor
 * was given.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** The (sub) channel the user is in has changed. */
public class SubChannelInfoUpdateEvent {
    private final ChannelInfo channelInfo;

    public SubChannelInfoUpdateEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
