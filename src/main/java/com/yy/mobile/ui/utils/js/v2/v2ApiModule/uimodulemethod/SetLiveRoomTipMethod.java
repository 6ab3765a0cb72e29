/*
 * Handles ui.setLiveRoomTip by saving a delay and a message in the logged-in user's per-uid
 * preferences, under reward_notice_time and reward_notice_msg. The JSON arrives escaped and
 * wrapped in quotes, so it is cleaned up before parsing. The method returns null on every path.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.text.TextUtils;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.pref.PrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLiveRoomTipMethod {
    private static final String liveRoomTipTag = "SetLiveRoomTip";

    @JsMethod(moduleName = "ui", methodName = "setLiveRoomTip")
    public String setLiveRoomTip(@Param(type = ParamType.JSON_PARAM) String json) {
        long uid = LoginUtil.getUid();
        // A uid of 0 means no user is logged in, and nothing is stored.
        if (uid == 0) {
            return null;
        }
        PrefUtil prefUtil = PrefUtil.forUid(uid);
        try {
            // Strip escape characters and the surrounding quotes
            json = json.replace("\\", "");
            // Example: "{\"delay\":30,\"message\":\"hi\"}" loses its backslashes and then its
            // first and last characters, leaving {"delay":30,"message":"hi"}; input shorter than
            // two characters makes substring throw.
            json = json.substring(1, json.length() - 1);
            JSONObject jsonObject = new JSONObject(json);
            int delay = jsonObject.optInt("delay", -1);
            String message = jsonObject.optString("message", "");
            // Both values are needed: delay defaults to -1 and message to empty, so a missing or
            // non-positive delay, or an empty message, leaves the stored values as they were.
            if (delay > 0 && !TextUtils.isEmpty(message)) {
                prefUtil.putInt("reward_notice_time", delay);
                prefUtil.putString("reward_notice_msg", message);
            }
        } catch (RuntimeException | JSONException e) {
            LogUtil.e(liveRoomTipTag, e);
        }
        return null;
    }
}
