/*
 * YYStore.dispatch calls reduce once and emits the result it returns.
 */
package com.yy.mobile.baseapi.model.store;

/** An action for {@link YYStore}: it reads or changes the store's state and gives a result. */
public interface StoreAction<T> {
    T reduce(YYStore store);
}
