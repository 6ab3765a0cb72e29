/*
 * A store action used only to send: reduce calls MsgSettingServer.update and returns the task id,
 * which the caller keeps to pair with the answer event.
 */
package com.yymobile.core.im.request;

import com.yy.mobile.baseapi.model.store.StoreAction;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yymobile.core.im.MsgSettingServer;

/**
 * Sends a message-setting update to the server. The store is not changed: the server answers with
 * a UserMsgSettingUpdateEvent carrying the task id.
 */
public class UpdateSettingAction implements StoreAction<Integer> {
    private final int taskId;
    private final String key;
    private final boolean value;

    public UpdateSettingAction(int taskId, String key, boolean value) {
        this.taskId = taskId;
        this.key = key;
        this.value = value;
    }

    @Override
    public Integer reduce(YYStore store) {
        MsgSettingServer.update(taskId, key, value);
        // Returns the id given at construction; nothing is read from the store.
        return taskId;
    }
}
