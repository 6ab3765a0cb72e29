/*
 * Immutable event of a settings query: taskId ties it to the request, resCode is the server's
 * result and msgSettings maps each key to its byte. The map is kept as passed in, so later changes
 * to it show through getMsgSettings.
 */
package com.yymobile.core.im.event;

import java.util.Map;

/** The server's answer to a query of the user's message settings (0 or 1 per setting key). */
public class UserMsgSettingsEvent {
    private final int taskId;
    private final long uid;
    private final int resCode;
    private final Map<String, Byte> msgSettings;

    public UserMsgSettingsEvent(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {
        this.taskId = taskId;
        this.uid = uid;
        this.resCode = resCode;
        this.msgSettings = msgSettings;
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

    public Map<String, Byte> getMsgSettings() {
        return msgSettings;
    }
}
