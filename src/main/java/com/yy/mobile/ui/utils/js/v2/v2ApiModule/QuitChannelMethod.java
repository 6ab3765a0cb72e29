/*
 * Leaves the current channel and first records its topSid, subSid and template id in
 * DataModule.cache so that joinChannel can re-enter it. The leave itself is posted to mainHandler,
 * and the callback and return value always carry an unmodified ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;

final class QuitChannelMethod implements IApiModule.IApiMethod {
    final DataModule dataModule;

    QuitChannelMethod(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String methodName() {
        return "quitChannel";
    }

    @Override
    public final String invoke(String params, IApiModule.IJsCallback callback, Context context) {
        // Nothing changes data, so every call reports the same result whether or not a channel was
        // left.
        ResultData data = new ResultData();

        // Outside In_Channel, neither the cache nor the channel is touched.
        if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
            ChannelInfo channelInfo = CoreManager.getChannelCore().getCurrentChannelInfo();

            // remember the channel so joinChannel can re-enter it
            if (channelInfo != null && dataModule.cache != null) {
                // The ids are stored as strings, e.g. topSid 123 becomes "123", which joinChannel
                // parses back.
                dataModule.cache.put("topSid", String.valueOf(channelInfo.topSid));
                dataModule.cache.put("subSid", String.valueOf(channelInfo.subSid));
                String templateId = CoreManager.getChannelCore().getTemplateId();
                dataModule.cache.put("templateId", templateId);
            }

            if (dataModule.mainHandler != null) {
                // The leave is posted, so the callback below answers before the channel has
                // actually been left.
                dataModule.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.getChannelCore().leaveChannel();
                    }
                });
            }
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
        }

        return JsonParser2.toJson(data);
    }
}
