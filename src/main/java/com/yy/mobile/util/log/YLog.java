/*
 * Forwards info calls to LogUtil.info, which prints at INFO priority.
 */
package com.yy.mobile.util.log;

/** The log under the Kotlin code's name: every call goes to {@link LogUtil}. */
public final class YLog {
    private YLog() {
    }

    public static void info(String tag, String msg, Object... args) {
        LogUtil.info(tag, msg, args);
    }
}
