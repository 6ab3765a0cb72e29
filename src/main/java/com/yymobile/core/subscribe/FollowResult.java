/*
 * A plain holder that the caller fills in; error starts empty, not null.
 */
package com.yymobile.core.subscribe;

/** What a page is told about a follow: result 1 followed, 0 not, with the error. */
public class FollowResult {
    public int result;
    public String error = "";
}
