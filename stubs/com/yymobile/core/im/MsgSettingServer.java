package com.yymobile.core.im;

import com.yy.mobile.CoreManager;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.im.event.UserMsgSettingUpdateEvent;
import com.yymobile.core.im.event.UserMsgSettingsEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM server's user message settings (the server is outside). It keeps each
 * user's settings (1 on, 0 off; on until changed) and answers on the bus: an update with
 * UserMsgSettingUpdateEvent (the request's task id, the signed-in uid, 0 when taken), a query
 * with UserMsgSettingsEvent and the user's settings. Updates from no signed-in user are refused.
 */
public final class MsgSettingServer {
    private static final Map<Long, Map<String, Byte>> SETTINGS = new ConcurrentHashMap<>();
    private static volatile boolean refusing;

    private MsgSettingServer() {
    }

    public static void update(int taskId, String key, boolean value) {
        long uid = AuthSDK.getUid();
        int resCode = refusing || uid == 0 ? 1 : 0;
        if (resCode == 0) {
            settingsOf(uid).put(key, (byte) (value ? 1 : 0));
        }
        CoreManager.getDefault().post(new UserMsgSettingUpdateEvent(taskId, uid, resCode));
    }

    public static void query(int taskId) {
        long uid = AuthSDK.getUid();
        CoreManager.getDefault().post(new UserMsgSettingsEvent(taskId, uid, uid == 0 ? 1 : 0, new HashMap<>(settingsOf(uid))));
    }

    /** For tests only: the server refuses every update while set. */
    public static void setRefusing(boolean refuse) {
        refusing = refuse;
    }

    private static Map<String, Byte> settingsOf(long uid) {
        Map<String, Byte> settings = SETTINGS.get(uid);
        if (settings == null) {
            settings = new ConcurrentHashMap<>();
            settings.put("NOTICE_SHOW_CONTENT_SETTING_SWITCH", (byte) 1);
            settings.put("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", (byte) 1);
            SETTINGS.put(uid, settings);
        }
        return settings;
    }
}
