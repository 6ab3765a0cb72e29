/*
 * Immutable once built: srcType is set only by the constructor, and a null given there is returned
 * as null.
 */
package com.yy.mobile.baseapi.common;

/** The revenue facts of this app build; srcType is the channel it was distributed through. */
public class RevenueInfo {
    private final String srcType;

    public RevenueInfo(String srcType) {
        this.srcType = srcType;
    }

    public String getSrcType() {
        return srcType;
    }
}
