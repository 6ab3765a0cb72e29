/*
 * LoginUtil.getUnionToken builds one per call; the token can't change after construction.
 */
package com.yy.mobile.bizmodel.accesstoken;

/** A token for union (partner) pages. */
public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
