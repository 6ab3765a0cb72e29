/*
 * An immutable pair of a channel id and the uid of that channel's owner, both set once and read
 * through getters. Keeping the channel id lets a receiver match an answer to its query.
 */
package com.yy.mobile.plugin.main.events;

/** The live server's answer naming the owner of a channel. */
public class QueryChannelOwnerResponseEvent {
    private final long channelId;
    private final long ownerUid;

    public QueryChannelOwnerResponseEvent(long channelId, long ownerUid) {
        this.channelId = channelId;
        this.ownerUid = ownerUid;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getOwnerUid() {
        return ownerUid;
    }
}
