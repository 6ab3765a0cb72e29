/*
 * Immutable event whose taskId lets a listener pair the answer with the id that
 * UpdateSettingAction returned for its request.
 */
package com.yymobile.core.im.event;

/** The server's answer to a message-setting update: resCode 0 when it took the update. */
public class UserMsgSettingUpdateEvent {
    private final int taskId;
    private final long uid;
    private final int resCode;

    public UserMsgSettingUpdateEvent(int taskId, long uid, int resCode) {
        this.taskId = taskId;
        this.uid = uid;
        this.resCode = resCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getUid() {
        return uid;
    }

    public int getResCode() {
        return resCode;
    }
}
