/*
 * Forwards a pay-order request from JS to the Small plugin framework. It copies the userInfo,
 * serviceInfo and categoryId strings from the JSON into a Bundle on an Intent with action
 * "PLAY_TOGETHER_START" and extra KEY "toCreateOrderWithAnchorInfo", then starts it with
 * Small.startAction. The method always returns null, so JS learns nothing about success or
 * failure.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.small.Small;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * 支付弹窗
 */
public class GotoPayOneOrderMethod {
    private static final String TAG = "GotoPayOneOrder";

    public GotoPayOneOrderMethod() {
    }


    @JsMethod(moduleName = "ui", methodName = "gotoPayOneOrder")
    public String startPayOneOrder(@Param(type = ParamType.JSON_PARAM) String json, @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        try {
            JSONObject joJson = new JSONObject(json);
            // optString without a default yields "" for absent keys, so the bundle always holds
            // three non-null strings.
            String userInfo = joJson.optString("userInfo");
            String serviceInfo = joJson.optString("serviceInfo");
            String categoryId = joJson.optString("categoryId");
            Intent intent = new Intent("PLAY_TOGETHER_START");
            intent.putExtra("KEY", "toCreateOrderWithAnchorInfo");
            Bundle args = new Bundle();
            args.putString("userInfo", userInfo);
            args.putString("serviceInfo", serviceInfo);
            args.putString("categoryId", categoryId);
            intent.putExtras(args);
            // The Intent is built before this check, so an invalid context simply returns null
            // after that work.
            if (context != null && (context instanceof Activity)) {
                Small.startAction(intent, (Activity) context);
            } else return null;
        } catch (Exception e) {
            // Errors are only logged; the caller still receives null.
            LogUtil.logThrowable(TAG, e);
        }
        return null;
    }

}
