/*
 * An immutable answer that holds a success flag and the red-diamond balance, both set once in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

/** The payment server's answer to a red-diamond balance query. */
public class QueryRedDiamondAmountEvent {
    private final boolean success;
    private final long redDiamond;

    public QueryRedDiamondAmountEvent(boolean success, long redDiamond) {
        this.success = success;
        this.redDiamond = redDiamond;
    }

    /**
     * Boxes the primitive flag into a Boolean, so the result is never null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public long getRedDiamond() {
        return redDiamond;
    }
}
