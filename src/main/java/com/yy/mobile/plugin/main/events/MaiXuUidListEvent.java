/*
 * getUidList returns the same list the constructor got, so changes made by the poster or by an
 * observer show to everyone holding it.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;

/** The uids in the mic queue of the channel, in order. */
public class MaiXuUidListEvent {
    private final List<Long> uidList;

    public MaiXuUidListEvent(List<Long> uidList) {
        this.uidList = uidList;
    }

    public List<Long> getUidList() {
        return uidList;
    }
}
