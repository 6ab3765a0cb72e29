/*
 * dispatch is synchronized, so the read, reduce and write of one action all finish before the next
 * action reads the state, and no update is lost between two dispatches.
 */
package com.yy.mobile.model.store;

/** Runs an action on the app state and keeps the state it gives. */
public final class ModelStore {
    public static final ModelStore instance = new ModelStore();

    /** An action: the state it makes from the current one. */
    public interface Action {
        AppState reduce(AppState state);
    }

    private ModelStore() {
    }

    public synchronized void dispatch(Action action) {
        AppStore.INSTANCE.setState(action.reduce(AppStore.INSTANCE.getState()));
    }
}
