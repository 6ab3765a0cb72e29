/*
 * All tasks share one pool of two daemon threads, so at most two run at once and they never keep
 * the process alive.
 */
package com.yy.mobile.util.taskexecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks off the caller's thread, on a small pool of worker threads, after a delay. */
public final class YYTaskExecutor {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "YYTaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private YYTaskExecutor() {
    }

    public static void execute(Runnable runnable, long delayMillis) {
        // A delay of 0 or less runs the task as soon as a thread is free, and an exception from
        // the task stays in the discarded future.
        EXECUTOR.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        execute(runnable, delayMillis);
    }
}
