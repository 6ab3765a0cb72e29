/*
 * Pairs the querying uid with the server's answer map. The map is keyed by the asked uids, and
 * true means followed.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

/** The follow server's answer to a batch query: for each asked uid, whether {@code uid} follows it. */
public class QueryBookAnchorBatchResultEvent {
    private final long uid;
    /**
     * The getter returns the same map instance that was passed to the constructor, not a copy.
     */
    private final Map<Long, Boolean> friendList;

    public QueryBookAnchorBatchResultEvent(long uid, Map<Long, Boolean> friendList) {
        this.uid = uid;
        this.friendList = friendList;
    }

    public long getUid() {
        return uid;
    }

    public Map<Long, Boolean> getFriendList() {
        return friendList;
    }
}
