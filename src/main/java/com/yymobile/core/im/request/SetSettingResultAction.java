/*
 * Writes one key's Boolean into the store and returns that same value, so the caller gets back
 * what was kept.
 */
package com.yymobile.core.im.request;

import com.yy.mobile.baseapi.model.store.StoreAction;
import com.yy.mobile.baseapi.model.store.YYStore;

/** Keeps a message setting in the store once the server has taken it. */
public class SetSettingResultAction implements StoreAction<Boolean> {
    private final String key;
    private final Boolean value;

    public SetSettingResultAction(String key, Boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Boolean reduce(YYStore store) {
        store.put(key, value);
        return value;
    }
}
