/*
 * Immutable holder of a single channel id, set once in the constructor and read by getSid.
 */
package com.yymobile.core.basechannel;

/** What a join that must be verified carries: the channel it is for. */
public class ChannelVerifyEntity {
    private final long sid;

    public ChannelVerifyEntity(long sid) {
        this.sid = sid;
    }

    public long getSid() {
        return sid;
    }
}
