/*
 * Every public method maps to one of four Android priorities and funnels into log. log drops
 * messages below the level, formats a message holding a % with its arguments, and appends the
 * stack trace of a trailing Throwable. The Throwable-only overloads pass an empty message, so
 * their output is a newline and then the trace.
 */
package com.yy.mobile.util.log;

import android.util.Log;

/**
 * The app's log: a tag, a message that may be a format, and an optional last Throwable.
 */
public final class LogUtil {
    /**
     * Android priorities rise from VERBOSE (2) to ERROR (6), and a message prints only when its
     * priority is at least this value; starting at DEBUG drops verbose calls.
     */
    private static int level = Log.DEBUG;

    private LogUtil() {
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static boolean isDebug() {
        return isDebugEnabled();
    }

    public static boolean isVerboseEnabled() {
        return level <= Log.VERBOSE;
    }

    public static boolean isLoggable() {
        return isDebugEnabled();
    }

    public static boolean isLogLevelAboveDebug() {
        return level > Log.DEBUG;
    }

    public static boolean isLogLevelAboveVerbose() {
        return level > Log.VERBOSE;
    }

    public static void errorWithCause(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void logException(String tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void logThrowable(String tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void printError(String tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void verbose(String tag, String msg, Object... args) {
        log(Log.VERBOSE, tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void notice(String tag, String msg, Object... args) {
        // notice has no priority of its own and prints at INFO.
        log(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        log(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }

    public static void error(String tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    public static void v(String tag, String msg, Object... args) {
        log(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        log(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }

    public static void e(String tag, Throwable t) {
        log(Log.ERROR, tag, "", t);
    }

    private static void log(int priority, String tag, String msg, Object... args) {
        if (priority < level) {
            return;
        }
        // Only the last argument is checked: error(tag, "failed %s", id, ex) prints the stack
        // trace of ex, while a Throwable in an earlier slot is only formatted.
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        String text = msg;
        if (args.length > 0 && msg != null && msg.contains("%")) {
            try {
                // The Throwable stays in args, and String.format ignores surplus arguments, so
                // "x=%d" with (5, ex) gives "x=5".
                text = String.format(msg, args);
            } catch (RuntimeException ignored) {
                // A format that does not fit its arguments, such as "%d" with a string, throws,
                // and the raw message is printed unchanged instead.
                text = msg;
            }
        }
        Log.println(priority, tag, t == null ? text : text + "\n" + Log.getStackTraceString(t));
    }
}
