/*
 * Reports to the page whether app notifications are enabled and, when they are not, schedules the
 * system notification settings screen to open 500 ms later. Success sets code 1 and data "1" or
 * "0". Any throwable sets code 0 with its message. Both paths send the callback the same
 * single-quoted JSON that they return.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.notify.NotificationChecker;
import com.yy.mobile.util.NotificationSettingsUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

public class NotificationPermissionMethod {

    private static final String TAG = "OpenNotificationPermiss";

    @JsMethod(moduleName = "ui", methodName = "openNotificationPermission")
    public String openNotificationPermission(@Param(type = ParamType.JSON_PARAM) String jspara,
                                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if(!LogUtil.isDebug()) {
            LogUtil.debug(TAG, "openNotificationPermission");
        }
        ResultData data = new ResultData();
        try{

            // This single reading drives both the settings launch and the reported value, so the
            // two cannot disagree.
            final boolean isOpenNotify = NotificationChecker.isNotificationEnabled();
            if (!isOpenNotify) {
                // The delay runs on YYTaskExecutor, so this method returns and fires the callback
                // before the settings screen opens; the page sees data "0" first.
                YYTaskExecutor.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationSettingsUtils.openNotificationSettings();
                    }
                },500l);
            }
            data.code = 1;
            // For example, notifications off gives code 1 and data "0", plus the delayed settings
            // launch.
            data.data = (isOpenNotify?"1":"0");
        }catch(Throwable t) {
            LogUtil.warn(TAG, "stop invoke OpenNotificationPermission,invalid error=" + t);
            data.code = 0;
            data.msg = t.getMessage();
            if(callback != null) {
                callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
            }
            return JsonParser2.toJson(data);
        }
        if(callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
        }
        return JsonParser2.toJson(data);
    }
}
