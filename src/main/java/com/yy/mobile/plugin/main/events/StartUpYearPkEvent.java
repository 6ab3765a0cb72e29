/*
 * An immutable trio of sid, ssid and an int status, all fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

/** A page starts the year PK in the channel sid/ssid with the given status. */
public class StartUpYearPkEvent {
    private final long sid;
    private final long ssid;
    private final int status;

    public StartUpYearPkEvent(long sid, long ssid, int status) {
        this.sid = sid;
        this.ssid = ssid;
        this.status = status;
    }
}
