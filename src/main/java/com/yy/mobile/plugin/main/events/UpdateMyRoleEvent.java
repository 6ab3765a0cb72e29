/*
 * Wraps the ChannelInfo after the role change. Its getter returns the same instance that was given
 * to the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** The user's role in the channel has changed. */
public class UpdateMyRoleEvent {
    private final ChannelInfo channelInfo;

    public UpdateMyRoleEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
