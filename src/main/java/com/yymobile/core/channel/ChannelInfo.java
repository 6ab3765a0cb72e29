/*
 * Mutable public fields, all 0 or false in a channel built with no arguments.
 */
package com.yymobile.core.channel;

/** The ids of a channel: top (sid), its short id (asid) and the sub channel. */
public class ChannelInfo {
    public long topSid;
    public long topASid;
    public long subSid;
    public boolean isDisableMic;

    public ChannelInfo() {
    }

    public ChannelInfo(long topSid, long subSid) {
        this.topSid = topSid;
        // The short id starts equal to the top id.
        this.topASid = topSid;
        this.subSid = subSid;
    }
}
