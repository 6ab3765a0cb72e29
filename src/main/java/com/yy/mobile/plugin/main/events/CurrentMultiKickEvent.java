/*
 * Carries the verify entity unchanged, as given; observers subscribe to this class and read the
 * entity through getVerifyEntity.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.basechannel.ChannelVerifyEntity;

/** The user is in the channel on another device; joining here must be verified. */
public class CurrentMultiKickEvent {
    private final ChannelVerifyEntity verifyEntity;

    public CurrentMultiKickEvent(ChannelVerifyEntity verifyEntity) {
        this.verifyEntity = verifyEntity;
    }

    public ChannelVerifyEntity getVerifyEntity() {
        return verifyEntity;
    }
}
