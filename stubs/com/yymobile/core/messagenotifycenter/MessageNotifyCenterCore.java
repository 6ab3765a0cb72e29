package com.yymobile.core.messagenotifycenter;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.QueryMessageNotifyCenterStatusNumEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yymobile.core.CoreError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the message-center server (it is outside). It counts the unread messages of each
 * class that arrive for each user; a class id below 1 is an error. It answers later, on the main
 * thread, on the plugin bus.
 */
public class MessageNotifyCenterCore {
    private final Map<String, Integer> unread = new ConcurrentHashMap<>();

    /** Messages of a class arrive for the signed-in user. */
    public void onMessagesArrived(int classifyId, int count) {
        unread.merge(LoginUtil.getUid() + "/" + classifyId, count, Integer::sum);
    }

    public void queryStatusNum(final int classifyId) {
        final Integer count = unread.get(LoginUtil.getUid() + "/" + classifyId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PluginBus.INSTANCE.get().post(classifyId < 1
                        ? new QueryMessageNotifyCenterStatusNumEvent(0, new CoreError(-1, "invalid classifyId " + classifyId))
                        : new QueryMessageNotifyCenterStatusNumEvent(count == null ? 0 : count, null));
            }
        });
    }
}
