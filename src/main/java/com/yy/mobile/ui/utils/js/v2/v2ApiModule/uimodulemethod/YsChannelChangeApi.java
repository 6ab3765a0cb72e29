/*
 * Handles ui.ys_channelChange by posting a YsChannelChangeEvent with the "topcid" and "subcid"
 * values, read as strings and converted by StringUtils.safeParseLong. The reply is a default
 * ResultData even after a parse error, sent quoted to the callback and unquoted as the return
 * value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.main.events.YsChannelChangeEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;

import org.json.JSONObject;

/**
 * 切换频道API
 */
public class YsChannelChangeApi {
    /**
     * The tag is public, unlike the private tags of the sibling handlers.
     */
    public static final String ysChannelChangeTag = "OnYsChannelChange";


    @JsMethod(moduleName = "ui", methodName = "ys_channelChange")
    public String handleYsChannelChange(@Param(type = ParamType.JSON_PARAM) String json,
                                        @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        if(!LogUtil.isLogLevelAboveDebug())
        LogUtil.debug("zhangwei", "invoke onYsChannelChange");
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reading through optString accepts both JSON numbers and numeric strings:
            // {"topcid":12} and {"topcid":"12"} both yield "12" before safeParseLong. A missing
            // key yields "", which is passed to safeParseLong unchanged.
            EventManager.getDefault().post(new YsChannelChangeEvent(StringUtils.safeParseLong
                    (jsonObject.optString("topcid")), StringUtils.safeParseLong(jsonObject.optString("subcid"))));
        } catch (Exception e) {
            LogUtil.errorWithCause(ysChannelChangeTag, "onYsChannelChange error ", e);
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
