package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public final class YYTaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private YYTaskExecutor() {
    }

    public static void execute(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        execute(task, delayMillis);
    }
}
