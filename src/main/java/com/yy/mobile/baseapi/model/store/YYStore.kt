/*
 * One process-wide store backed by a ConcurrentHashMap: put replaces the value under a key, and
 * get gives null for a missing key.
 */
package com.yy.mobile.baseapi.model.store

import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's store: a map of state that actions read and change. An action runs when it is
 * dispatched; the stream gives its result.
 */
object YYStore {
    private val state = ConcurrentHashMap<String, Any>()

    /**
     * Observable.just takes a value already computed, so reduce has run before anyone subscribes,
     * and every subscriber sees that same result.
     */
    fun <T : Any> dispatch(action: StoreAction<T>): Observable<T> = Observable.just(action.reduce(this))

    fun get(key: String): Any? = state[key]

    fun put(key: String, value: Any) {
        state[key] = value
    }
}
