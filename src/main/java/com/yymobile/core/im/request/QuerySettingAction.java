/*
 * Read-only store action that returns the Boolean kept for one key.
 */
package com.yymobile.core.im.request;

import com.yy.mobile.baseapi.model.store.StoreAction;
import com.yy.mobile.baseapi.model.store.YYStore;

/** Reads a message setting kept in the store; a setting never stored is on. */
public class QuerySettingAction implements StoreAction<Boolean> {
    private final String key;

    public QuerySettingAction(String key) {
        this.key = key;
    }

    @Override
    public Boolean reduce(YYStore store) {
        Object value = store.get(key);
        // A missing key reads as TRUE, and a stored value that is not a Boolean throws
        // ClassCastException.
        return value == null ? Boolean.TRUE : (Boolean) value;
    }
}
