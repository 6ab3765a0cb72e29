/*
 * One class covers both switching off and switching on, so observers must read isMicOff rather
 * than rely on the event type; micTime, in seconds, travels with either case.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** The mics of the channel were switched off or on; the first mic has micTime seconds left. */
public class MicrophoneOffEvent {
    private final ChannelInfo channelInfo;
    private final boolean micOff;
    private final long micTime;

    public MicrophoneOffEvent(ChannelInfo channelInfo, boolean micOff, long micTime) {
        this.channelInfo = channelInfo;
        this.micOff = micOff;
        this.micTime = micTime;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public boolean isMicOff() {
        return micOff;
    }

    public long getMicTime() {
        return micTime;
    }
}
