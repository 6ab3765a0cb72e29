package com.yy.abtest;

import com.yy.mobile.bizmodel.login.LoginUtil;

/**
 * Stand-in for the A/B test service (it is outside). Each user falls into group "A" or "B" of an
 * experiment, computed from the experiment key and the uid; signed out, no group (null).
 */
public final class AbTestManager {
    private static final AbTestManager INSTANCE = new AbTestManager();

    private AbTestManager() {
    }

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public String getValue(String key) {
        long uid = LoginUtil.getUid();
        if (uid == 0) {
            return null;
        }
        return ((key + ":" + uid).hashCode() & 1) == 0 ? "A" : "B";
    }
}
