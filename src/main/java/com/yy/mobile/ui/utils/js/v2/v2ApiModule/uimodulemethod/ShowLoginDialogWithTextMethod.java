/*
 * Handles "ui.showLoginDialogWithText" by picking one of two login prompts. When the delegate is a
 * UIDelegateEx, a long toast shows the "text" option or a fixed fallback message. Otherwise, if
 * the supplied context is an Activity, the BaseFragmentApi obtained from CoreApiManager shows its
 * login dialog. Whatever happens, including a logged exception, the result is the serialized value
 * true, passed quoted to the callback and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

import org.json.JSONObject;

/**
 * 弹出登陆框
 */
public class ShowLoginDialogWithTextMethod {

    private static final String LOG_TAG = "ShowLoginDialogWithText";

    public ShowLoginDialogWithTextMethod() {
    }

    @JsMethod(moduleName = "ui", methodName = "showLoginDialogWithText")
    public String showLoginDialogWithText(@Param(type = ParamType.JSON_PARAM) String optionsJson,
                                          @Param(type = ParamType.CONTEXT) Context context,
                                          @Param(type = ParamType.JS_PARAM) UiJsParam jsparam,
                                          @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(optionsJson);
            // A missing "text" key gives an empty string, and an empty text selects the built-in
            // fallback message below.
            String text = jsonObject.optString("text", "");
            JsDelegate jsDelegate = jsparam != null ? jsparam.getJsDelegate() : null;
            if (jsDelegate instanceof UIDelegateEx) {
                ((UIDelegateEx)jsDelegate).showToast(TextUtils.isEmpty(text)?"登录后才能使用该功能":text, Toast.LENGTH_LONG);
            } else {
                // The instanceof test alone already rejects null; a non-Activity context leaves
                // the call doing nothing.
                Activity activity = context != null  && context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    // The result of getApi is used without a null check, so a missing API ends in
                    // the catch block below.
                    BaseFragmentApi baseFragmentApi = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
                    baseFragmentApi.showLoginDialog(activity);
                }
            }
        } catch (Exception e) {
            LogUtil.error(LOG_TAG, e);
        }
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(true) + "'");
        }
        return JsonParser2.toJson(true);
    }
}
