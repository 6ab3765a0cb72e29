/*
 * Holds only the sid of the channel the user lost, fixed at construction and read through getSid.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/** The user was pushed out of channel sid by another channel. */
public class SwitchChannelExceptionEvent {
    private final long sid;

    public SwitchChannelExceptionEvent(long sid) {
        this.sid = sid;
    }

    public long getSid() {
        return sid;
    }
}
