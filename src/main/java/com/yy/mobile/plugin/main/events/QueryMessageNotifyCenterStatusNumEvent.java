/*
 * The immutable result of an unread-count query: getCount holds the number, and getError holds the
 * failure.
 */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;

/** The message center's count of unread messages of one class; {@code error} is null on success. */
public class QueryMessageNotifyCenterStatusNumEvent {
    /**
     * This class gives no meaning to the count on failure, so a receiver checks the error first.
     */
    private final int count;
    private final CoreError error;

    public QueryMessageNotifyCenterStatusNumEvent(int count, CoreError error) {
        this.count = count;
        this.error = error;
    }

    public int getCount() {
        return count;
    }

    public CoreError getError() {
        return error;
    }
}
