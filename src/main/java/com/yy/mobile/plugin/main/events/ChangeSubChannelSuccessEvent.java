/*
 * Carries the channel the user is now in; observers subscribe to this class on the app bus and
 * read it through getChannelInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

/** The user is now in this (sub) channel. */
public class ChangeSubChannelSuccessEvent {
    private final ChannelInfo channelInfo;

    public ChangeSubChannelSuccessEvent(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
