/*
 * An immutable carrier of the channel whose tip was shown; observers read it through
 * getChannelInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** A tip of the channel (such as a mic change) was shown. */
public class ChannelTipsEvent {
    private final ChannelInfo channelInfo;

    public ChannelTipsEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
