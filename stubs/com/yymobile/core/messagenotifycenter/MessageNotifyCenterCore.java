package com.yymobile.core.messagenotifycenter;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.plugin.main.events.QueryMessageNotifyCenterStatusNumEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yymobile.core.CoreError;

/**
 * Stand-in for the message-center server (it is outside). No message reaches it, so every class
 * has 0 unread; a class id below 1 is an error. It answers later, on the main thread, on the
 * plugin bus.
 */
public class MessageNotifyCenterCore {

    public void queryStatusNum(final int classifyId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PluginBus.INSTANCE.get().post(classifyId < 1
                        ? new QueryMessageNotifyCenterStatusNumEvent(0, new CoreError(-1, "invalid classifyId " + classifyId))
                        : new QueryMessageNotifyCenterStatusNumEvent(0, null));
            }
        });
    }
}
