/*
 * An immutable pair: the channel the join or switch aimed at, and the CoreError it ended with.
 * Both getters return the instances passed to the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.channel.ChannelInfo;

/** Joining or switching to the channel failed with this error. */
public class SwitchChannelErrorEvent {
    private final ChannelInfo channelInfo;
    private final CoreError error;

    public SwitchChannelErrorEvent(ChannelInfo channelInfo, CoreError error) {
        this.channelInfo = channelInfo;
        this.error = error;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public CoreError getError() {
        return error;
    }
}
