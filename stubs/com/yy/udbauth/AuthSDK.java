package com.yy.udbauth;

/**
 * Stand-in for the sign-in SDK (its server is outside). It keeps who signed in and issues the
 * tickets and tokens that the real SDK would fetch, made from the uid, the app id and the
 * sign-in time.
 */
public final class AuthSDK {
    private static volatile long uid;
    private static volatile String name = "";
    private static volatile long signInTime;

    private AuthSDK() {
    }

    public static synchronized void login(long userId, String userName) {
        uid = userId;
        name = userName;
        signInTime = System.currentTimeMillis();
    }

    public static synchronized void logout() {
        uid = 0;
        name = "";
    }

    public static long getUid() {
        return uid;
    }

    public static String getName() {
        return name;
    }

    public static String getTicket(String appId) {
        return uid == 0 ? "" : token("ticket", appId);
    }

    public static String getWebTicket(String appId) {
        return uid == 0 ? "" : token("web", appId);
    }

    /** The open id of the signed-in user for union (partner) pages, or null when signed out. */
    public static String getOpenId(String appId) {
        return uid == 0 ? null : token("openid", appId);
    }

    private static String token(String kind, String appId) {
        return kind + "-" + appId + "-" + Long.toHexString(uid) + "-" + Long.toHexString(signInTime);
    }
}
