/*
 * state starts with an empty method map, so a null state is never seen; it is volatile, so a
 * replaced state is read on every thread.
 */
package com.yy.mobile.model.store;

import java.util.HashMap;

/** Holds the current {@link AppState}; {@link ModelStore} replaces it when an action is dispatched. */
public enum AppStore {
    INSTANCE;

    private volatile AppState state = new AppState(new HashMap<>());

    public AppState getState() {
        return state;
    }

    /**
     * Package-private, so only classes of this package replace the state.
     */
    void setState(AppState state) {
        this.state = state;
    }
}
