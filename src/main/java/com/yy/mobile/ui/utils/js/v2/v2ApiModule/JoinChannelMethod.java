/*
 * Rejoins the channel that quitChannel saved in DataModule.cache. Only when the user is in no
 * channel and the cache holds topSid and subSid does it post a join to mainHandler. That join
 * reads the saved ids, uses the saved or current template id, and clears the cache. Whether or not
 * a join was posted, the callback and the return value carry the same ResultData, which gets code
 * -1 only if an exception occurs.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;

import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;

final class JoinChannelMethod implements IApiModule.IApiMethod {
    final DataModule dataModule;

    JoinChannelMethod(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    @Override
    public final String methodName() {
        return "joinChannel";
    }

    @Override
    public final String invoke(String params, IApiModule.IJsCallback callback, Context context) {
        // The ResultData keeps its initial values unless an exception is caught.
        ResultData data = new ResultData();
        try {
            // If any of these conditions fails, nothing is joined, and the callback still receives
            // the unmodified ResultData.
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.No_Channel
                    && dataModule.cache != null
                    && !dataModule.cache.isEmpty()) {
                // params is parsed only inside this branch, so malformed JSON matters only when a
                // rejoin is possible, and it yields code -1.
                JSONObject jsonObject = new JSONObject(params);
                if (!jsonObject.isNull("from")) {
                    jsonObject.getString("from");
                }

                if (dataModule.cache.containsKey("topSid") && dataModule.cache.containsKey("subSid")
                        && dataModule.mainHandler != null) {
                    // The cache is read when the Runnable runs, not when it is posted, so any
                    // change to the cache in between changes what gets joined.
                    dataModule.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A join posted before this one has used and cleared the cache.
                            if (dataModule.cache.isEmpty()) {
                                return;
                            }
                            String topSid = dataModule.cache.get("topSid");
                            String subSid = dataModule.cache.get("subSid");
                            String templateId;
                            // When the cache has no templateId, the channel core's current
                            // template id is used instead.
                            if (dataModule.cache.containsKey("templateId")) {
                                templateId = dataModule.cache.get("templateId");
                            } else {
                                templateId = CoreManager.getChannelCore().getTemplateId();
                            }
                            // quitChannel stored the ids with String.valueOf, so safeParseLong
                            // turns them back into the original numbers, e.g. "123" becomes 123.
                            CoreManager.getChannelCore().joinChannel(StringUtils.safeParseLong(topSid), StringUtils.safeParseLong(subSid), templateId, null);
                            // Clearing the cache after the join makes the saved channel
                            // single-use, so repeated joinChannel calls rejoin only once.
                            dataModule.cache.clear();
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogUtil.error("DataModule", "joinChannel invoke fail");
            data.code = -1;
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
        }


        return JsonParser2.toJson(data);
    }
}
