/*
 * Both switches are volatile statics, so a value set on one thread is read on others, and each
 * setter replaces the whole value.
 */
package com.yy.mobile.model.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Feature switches that the host app sets from its configuration. */
public final class FeatureSwitches {
    private static volatile boolean sayHiSettingHidden;
    private static volatile Set<String> tokenHosts = Collections.emptySet();

    private FeatureSwitches() {
    }

    public static boolean isSayHiSettingHidden() {
        return sayHiSettingHidden;
    }

    public static void setSayHiSettingHidden(boolean hidden) {
        sayHiSettingHidden = hidden;
    }

    /** Whether a page may have the signed-in user's token sent to this host; none may by default. */
    public static boolean isTokenHost(String host) {
        return tokenHosts.contains(host);
    }

    public static void setTokenHosts(String... hosts) {
        // Copies the hosts into a new set, so later changes to the array don't apply; matching is
        // exact and case-sensitive, and calling with no arguments leaves no host allowed.
        tokenHosts = new HashSet<>(Arrays.asList(hosts));
    }
}
