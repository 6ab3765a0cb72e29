/*
 * Caches UserInfo by userId, and a second put with the same id replaces the first. The signed-in
 * user's info is the entry for LoginUtil's uid, or null when nobody is logged in or that uid was
 * never put.
 */
package com.yymobile.core.user;

import com.yy.mobile.bizmodel.login.LoginUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The users whose info the app has cached, the signed-in one among them. */
public class UserCore {
    private final Map<Long, UserInfo> cache = new ConcurrentHashMap<>();

    public void putUserInfo(UserInfo info) {
        cache.put(info.userId, info);
    }

    public UserInfo getCacheUserInfoByUid(long uid) {
        return cache.get(uid);
    }

    public UserInfo getCacheLoginUserInfo() {
        return LoginUtil.isLogined() ? cache.get(LoginUtil.getUid()) : null;
    }
}
