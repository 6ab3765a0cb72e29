/*
 * Builds Rx error consumers that log each throwable under the caller's tag.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.LogUtil;

import io.reactivex.functions.Consumer;

/** Error consumers for Rx subscriptions: each logs the error under a tag. */
public final class ErrorHandlers {
    private ErrorHandlers() {
    }

    public static Consumer<Throwable> logError(final String tag) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtil.error(tag, throwable);
            }
        };
    }

    /**
     * Same as logError; each call builds a new consumer.
     */
    public static Consumer<Throwable> errorConsumer(String tag) {
        return logError(tag);
    }
}
