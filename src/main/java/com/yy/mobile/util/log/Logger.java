/*
 * Each method forwards its arguments unchanged to the LogUtil method of the same name, so level
 * filtering, formatting and Throwable handling all follow LogUtil.
 */
package com.yy.mobile.util.log;

/** The log under its short name: every call goes to {@link LogUtil}. */
public final class Logger {
    private Logger() {
    }

    public static boolean isDebugEnabled() {
        return LogUtil.isDebugEnabled();
    }

    public static void debug(String tag, String msg, Object... args) {
        LogUtil.debug(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        LogUtil.info(tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        LogUtil.warn(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        LogUtil.error(tag, msg, args);
    }

    public static void error(String tag, Throwable t) {
        // Goes to the Throwable overload, which prints an empty message followed by the stack
        // trace.
        LogUtil.error(tag, t);
    }
}
