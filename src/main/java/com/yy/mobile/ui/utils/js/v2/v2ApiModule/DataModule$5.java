/*
 * Implements joinChannel. When the user is in no channel and quitChannel has saved a channel in
 * DataModule.channelParams, it posts a Runnable to DataModule's handler. That Runnable rejoins the
 * saved channel and then clears the saved values. The callback and the return carry a ResultData
 * that stays default unless an exception occurs, so they confirm the request was accepted, not
 * that the join succeeded.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.ParseUtil;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

final class DataModule$5 implements IApiModule.IApiMethod {
    final DataModule dataModule;
    @Override
    public final String methodName() {
        return "joinChannel";
    }

    DataModule$5(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String invoke(String params, IApiModule.ApiCallback apiCallback, Context context) {
        ResultData resultData = new ResultData();
        try {
            // All three conditions must hold; otherwise nothing is joined and the default
            // ResultData is returned.
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.No_Channel && dataModule.channelParams != null && !dataModule.channelParams.isEmpty()) {
                JSONObject jsonObject = new JSONObject(params);
                if (!jsonObject.isNull("from")) {
                    jsonObject.getString("from");
                }
                // The join is posted only when both channel ids are saved and a handler exists.
                if (dataModule.channelParams.containsKey("topSid") && dataModule.channelParams.containsKey("subSid") && dataModule.mHandler != null) {
                    dataModule.mHandler.post(new Runnable() {
                        public void run() {
                            // A join posted before this one has used and cleared the saved channel.
                            if (dataModule.channelParams.isEmpty()) {
                                return;
                            }
                            String topSid = dataModule.channelParams.get("topSid");
                            String subSid = dataModule.channelParams.get("subSid");
                            String templateId;
                            // A saved templateId takes precedence; otherwise the channel core's
                            // current template id is used.
                            if (dataModule.channelParams.containsKey("templateId")) {
                                templateId = dataModule.channelParams.get("templateId");
                            }else{
                                templateId = CoreManager.getChannelCore().getTemplateId();
                            }
                            // ParseUtil.parseLong turns the saved decimal strings back into sids,
                            // e.g. "1234" → 1234.
                            CoreManager.getChannelCore().joinChannel(ParseUtil.parseLong(topSid), ParseUtil.parseLong(subSid),templateId , null);
                            // Clearing after the join makes the saved channel single-use, which
                            // the isEmpty check above relies on.
                            dataModule.channelParams.clear();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception, such as params that are not valid JSON, sets code -1 but still reaches
            // the callback below.
            Logger.error("DataModule", "joinChannel invoke fail");
            resultData.code = -1;
        }
        if (apiCallback != null) {
            apiCallback.callJs("'" + JsonUtil.toJson(resultData) + "'");
        }
        return JsonUtil.toJson(resultData);
    }
}
