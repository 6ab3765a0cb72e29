/*
 * Implements quitChannel. When the user is in a channel, it saves the current topSid, subSid and
 * templateId into DataModule.channelParams, which joinChannel later reads to return there. It then
 * posts the actual quit to DataModule's handler. The callback and the return value are a default
 * ResultData on both paths, whether or not anything was quit.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;

final class DataModule$4 implements IApiModule.IApiMethod {
    final DataModule dataModule;
    @Override
    public final String methodName() {
        return "quitChannel";
    }

    DataModule$4(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        ResultData resultData = new ResultData();
        if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
            ChannelInfo channelInfo = CoreManager.getChannelCore().getChannelInfo();
            // The channel is saved only when both the channel info and the params map exist; the
            // quit below still happens either way.
            if (!(channelInfo == null || dataModule.channelParams == null)) {
                dataModule.channelParams.put("topSid", String.valueOf(channelInfo.topSid));
                dataModule.channelParams.put("subSid", String.valueOf(channelInfo.subSid));
                String templateId = CoreManager.getChannelCore().getTemplateId();
                dataModule.channelParams.put("templateId",templateId);
            }
            if (dataModule.mHandler != null) {
                // The quit runs later on the handler's thread, after the channel values have been
                // saved.
                dataModule.mHandler.post(new Runnable() {
                    public void run() {
                        CoreManager.getChannelCore().quitChannel();
                    }
                });
            }
        }
        if (apiCallback != null) {
            apiCallback.callJs("'" + JsonUtil.toJson(resultData) + "'");
        }
        return JsonUtil.toJson(resultData);
    }
}
