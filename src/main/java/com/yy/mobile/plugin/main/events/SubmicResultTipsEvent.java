/*
 * Wraps the ChannelInfo of the channel whose mic queue join failed, and returns the same instance
 * it was given.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** Joining the mic queue of the channel failed. */
public class SubmicResultTipsEvent {
    private final ChannelInfo channelInfo;

    public SubmicResultTipsEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
