/*
 * An immutable pair of topSid and subSid that names the target channel, fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

/** A page asks to change to the channel topcid/subcid. */
public class YsChannelChangeEvent {
    private final long topSid;
    private final long subSid;

    public YsChannelChangeEvent(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }
}
