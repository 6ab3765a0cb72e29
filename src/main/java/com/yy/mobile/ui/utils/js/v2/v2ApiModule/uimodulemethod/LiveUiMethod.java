/*
 * Groups four ui-module calls for the live room. YYAnchorCreditPay hands an order to IPayCore, and
 * enableGoBackAndCloseModal posts an EnableGoBackEvent. isParentMode asks ParentsModeProxy for the
 * parental-mode flag, and showParentsModeDialog shows a one-button dialog. Only the dialog call
 * keeps state across calls, through linkDialogManager. Each call answers with its own fixed values
 * instead of a ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.webviewutil.event.EnableGoBackEvent;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ParentsModeDialogParams;
import com.yymobile.core.Proxy.ParentsModeProxy;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.statistic.StatisticCore;

import org.json.JSONObject;

public class LiveUiMethod {
    /**
     * Created lazily from the first non-null context given to showParentsModeDialog, then reused
     * for every later call on this instance.
     */
    private DialogLinkManager linkDialogManager;
    private static final String LIVE_UI_LOG_TAG = "LiveUi";

    @JsMethod(moduleName = "ui", methodName = "YYAnchorCreditPay")
    public String payAnchorCredit(@Param(type = ParamType.JSON_PARAM) String orderData,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try {
            JSONObject orderDataJson = new JSONObject(orderData);
            // paytype defaults to -1 when it is missing or not a number, and -1 is treated as
            // invalid input. payInfo defaults to an empty string.
            final int payType = orderDataJson.optInt("paytype", -1);
            String payInfo = orderDataJson.optString("payInfo");
            if (payType == -1) {
                LogUtil.info(LIVE_UI_LOG_TAG, "params is error!");
                return JsonParser2.toJson("-1");
            }

            // The callback is passed on to payCredit, so any outcome reaches the page from there.
            // The returned JSON of "-1" is identical on every path of this method.
            if (CoreManager.getCore(IPayCore.class) != null) {
                ((IPayCore) CoreManager.getCore(IPayCore.class)).payCredit(payType, payInfo, callback);
            }
        } catch (Exception e) {
            LogUtil.error(LIVE_UI_LOG_TAG, e);
            return JsonParser2.toJson("-1");
        }
        return JsonParser2.toJson("-1");
    }

    /**
     * 开启WebView自定义的返回功能（返回拦截）
     * @param data {enable:true}
     */
    @JsMethod(moduleName = "ui", methodName = "enableGoBackAndCloseModal")
    public String enableGoBackAndCloseModal(@Param(type = ParamType.JSON_PARAM) String data,
                                            @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing or unreadable "enable" counts as false, so {} turns custom back handling
            // off.
            boolean enable = jsonObject.optBoolean("enable", false);
            EnableGoBackEvent event = new EnableGoBackEvent(enable);
            EventManager.getDefault().post(event);
            if (callback != null) {
                // The callback is called with an empty string only after the event was posted. A
                // parse failure skips it.
                callback.invokeCallback("");
            }
        } catch (Exception e) {
            LogUtil.error(LIVE_UI_LOG_TAG, e);
            return JsonParser2.toJson("-1");
        }
        return JsonParser2.toJson("-1");
    }

    @JsMethod(moduleName = "ui", methodName = "isParentMode")
    public String isParentMode(@Param(type = ParamType.JSON_PARAM) String data,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        String result = "false";
        // The result is whatever string the proxy returns for "cmdIsParentsMode", with null or
        // empty mapped to "false". With no proxy it stays "false".
        if (CoreManager.getCore(ParentsModeProxy.class) != null) {
            result = CoreManager.getCore(ParentsModeProxy.class).callCommand("cmdIsParentsMode");
            if(StringUtils.isEmpty(result)) {
                result = "false";
            }
        }
        if (callback != null) {
            // Unlike the other calls in this module, the callback gets the raw string without
            // quotes, and the return value is not run through JsonParser2.
            callback.invokeCallback(result);
        }
        return result;
    }

    @JsMethod(moduleName = "ui", methodName = "showParentsModeDialog")
    public String showParentsModeDialog(@Param(type = ParamType.JSON_PARAM) String data,
                                        @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback,
                                        @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context) {
        ParentsModeDialogParams params = new ParentsModeDialogParams();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String content = jsonObject.optString("content");
            // Bad JSON is only logged, and the dialog is still shown with the default content from
            // ParentsModeDialogParams.
            if (!StringUtils.isEmpty(content)) {
                params.setContent(content);
            }
        } catch (Exception e) {
            LogUtil.error(LIVE_UI_LOG_TAG, e);
        }

        if (context != null) {
            if(linkDialogManager == null) {
                linkDialogManager = new DialogLinkManager(context);
            }
            // The isShowing check keeps a second call from stacking another dialog and from
            // reporting the statistic twice.
            if (!linkDialogManager.isShowing()) {
                // The statistic is reported before the dialog is shown, once for each dialog
                // actually opened.
                CoreManager.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "51412", "0004");
                linkDialogManager.showOkDialog(params.getTitle(), params.getContent(), params.getOkText(), false, false,
                        new DialogLinkManager.OkDialogListener() {
                            @Override
                            public void onOk() {
                                linkDialogManager.dismiss();
                            }
                        });
            }
        }

        if (callback != null) {
            // The callback always receives "0", even when no context was supplied and no dialog
            // appeared.
            callback.invokeCallback("0");
        }
        return JsonParser2.toJson("0");

    }
}
