package com.yy.mobile.model.constant;

/** Feature switches that the host app sets from its configuration. */
public final class FeatureSwitches {
    private static volatile boolean sayHiSettingHidden;

    private FeatureSwitches() {
    }

    public static boolean isSayHiSettingHidden() {
        return sayHiSettingHidden;
    }

    public static void setSayHiSettingHidden(boolean hidden) {
        sayHiSettingHidden = hidden;
    }
}
