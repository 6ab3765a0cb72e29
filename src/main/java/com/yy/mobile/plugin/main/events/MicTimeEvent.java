/*
 * The fields are final and set only by the constructor; micTime is taken as given, with no check
 * that it is positive.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** The first mic of the channel has this many seconds left. */
public class MicTimeEvent {
    private final ChannelInfo channelInfo;
    private final long micTime;

    public MicTimeEvent(ChannelInfo channelInfo, long micTime) {
        this.channelInfo = channelInfo;
        this.micTime = micTime;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public long getMicTime() {
        return micTime;
    }
}
