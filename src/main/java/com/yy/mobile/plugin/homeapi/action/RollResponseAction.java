/*
 * Dispatching one through YYStore puts it under KEY, replacing the previous roll state, and the
 * stream emits that same object. Example: after dispatching new RollResponseAction(true, 2, 30),
 * the store's get(KEY) returns that action, whose getLeftNum is 2 and getCountDown is 30.
 */
package com.yy.mobile.plugin.homeapi.action;

import com.yy.mobile.baseapi.model.store.StoreAction;
import com.yy.mobile.baseapi.model.store.YYStore;

/** A page's answer to a roll (lottery): it becomes the store's latest roll state. */
public final class RollResponseAction implements StoreAction<RollResponseAction> {
    public static final String KEY = "rollResponse";

    private final boolean rollSuccess;
    private final int leftNum;
    private final int countDown;

    public RollResponseAction(boolean rollSuccess, int leftNum, int countDown) {
        this.rollSuccess = rollSuccess;
        this.leftNum = leftNum;
        this.countDown = countDown;
    }

    public boolean isRollSuccess() {
        return rollSuccess;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public int getCountDown() {
        return countDown;
    }

    @Override
    public RollResponseAction reduce(YYStore store) {
        store.put(KEY, this);
        return this;
    }
}
