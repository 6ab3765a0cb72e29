/*
 * Shared helpers for this package's ui JS methods. They build list replies for callbacks, schedule
 * work, reach the page's IJsSupportWebApi through a UiJsParam reference, close the page's Activity
 * and supply a DialogLinkManager. All but callbackWithList are protected static, so only
 * same-package classes and subclasses use them. HideBackBtnMethod, for example, pairs hasWebApi
 * with getWebApi.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.dialog.IDialogLinkCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.util.valid.ValidUtil;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsMethodUtil {
    private static final String TAG = "JsMethodUtil";

    /**
     * Sends {"code":..,"data":[..],"message":""} to the callback as single-quoted text, and does
     * nothing at all when the callback is null.
     */
    public static void callbackWithList(List<String> list, IApiModule.IJsCallback callback) {
        if (callback != null) {
            JSONObject jo = new JSONObject();
            try {
                // The code is -1 when ValidUtil reports the list empty, otherwise 1; for example,
                // ["a","b"] gives code 1 with data ["a","b"].
                jo.put("code", ValidUtil.isEmpty(list) ? -1 : 1);
                // A null list still yields an empty array, so the reply always has an array under
                // "data".
                if (list == null) {
                    jo.put("data", new JSONArray());
                } else {
                    jo.put("data", new JSONArray(list));
                }

                jo.put("message", "");
                callback.invokeCallback("'" + jo.toString() + "'");
                if (LogUtil.isDebugEnabled()) {
                    LogUtil.debug(TAG, "return data:" + jo.toString());
                }
            } catch (Exception e) {
                // A JSON failure is logged and no callback is made.
                LogUtil.logThrowable(TAG, e);
            }
        }


    }

    /**
     * A null runnable is ignored; anything else goes to YYTaskExecutor with zero delay.
     */
    protected static void executeTask(Runnable runnable) {
        if (runnable != null) {
            YYTaskExecutor.execute(runnable, 0L);
        }
    }

    /**
     * True only when every link exists: jsParam, its reference, the referenced object, and that
     * object being an IJsSupportWebApi.
     */
    protected static boolean hasWebApi(UiJsParam jsParam) {
        if (jsParam != null && jsParam.getJsWebApiRef() != null && jsParam.getJsWebApiRef().get() != null && jsParam.getJsWebApiRef().get() instanceof IJsSupportWebApi) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null. Without a web API it returns a no-op implementation, so callers can
     * invoke any method without checking first.
     */
    protected static IJsSupportWebApi getWebApi(UiJsParam jsParam) {
        if (hasWebApi(jsParam)) {
            return jsParam.getJsWebApiRef().get();
        }
        // The no-op methods also ignore their callbacks, so JS waiting on one of them through this
        // object never gets a reply.
        return new IJsSupportWebApi() {
            @Override
            public void hideBackBtn() {

            }

            @Override
            public void showBackBtn() {

            }

            @Override
            public void setNavigationBar(String param, IApiModule.IJsCallback callback) {

            }

            @Override
            public void setNavigationRightButton(String param, IApiModule.IJsCallback callback) {

            }

            @Override
            public void showNobleRightButtonMore() {

            }

            @Override
            public void hideNobleRightButtonMore() {

            }

            @Override
            public void setNavigationBarTitle(String param) {

            }

            @Override
            public void setTitleWithBackground(String param, IApiModule.IJsCallback callback) {

            }

            @Override
            public final void onShortCutPayDialog(String param, IApiModule.IJsCallback callback) {

            }

            @Override
            public void setNavigationBarAppearance(String param, IApiModule.IJsCallback callback) {

            }
        };
    }


    /**
     * Closes the page by one of two routes: a UIDelegateEx delegate finishes its own activity;
     * otherwise the context in the holder is cast to Activity and finished, which assumes that
     * context is an Activity.
     */
    protected static void finishJsActivity(UiJsParam jsParam) {
        Activity activity = null;
        if (jsParam != null && jsParam.getJsDelegate() != null && jsParam.getJsDelegate() instanceof UIDelegateEx) {
            ((UIDelegateEx) jsParam.getJsDelegate()).finishActivity();
        } else {
            if (jsParam != null && jsParam.getContextHolder() != null ) {
                activity = (Activity) jsParam.getContextHolder().get();
            }

            if (activity != null) {
                activity.finish();
                LogUtil.info("UIModule", "success : Activity finished");
            } else {
                // A missing jsParam or holder, or an empty holder, is only logged.
                LogUtil.error("UIModule", "success : Activity is null");
            }

        }
    }


    /** The password changed: the saved sign-in no longer holds, so sign out and close the page. */
    protected static void onPasswordChanged(UiJsParam jsParam) {
        AuthSDK.logout();
        finishJsActivity(jsParam);
    }

    /**
     * Prefers the core's shared manager. Only when that is null and a context is given does it
     * build a new DialogLinkManager, which is not stored back, so each such call gets a fresh one;
     * with no shared manager and a null context, the result is null.
     */
    protected static DialogLinkManager getDialogLinkManager(Context context) {
        IDialogLinkCore dialogLinkCore = CoreManager.getCore(IDialogLinkCore.class);
        DialogLinkManager dialogLinkManager = dialogLinkCore.getDialogLinkManager();
        dialogLinkManager = dialogLinkManager == null && context != null ? new DialogLinkManager(context) : dialogLinkManager;
        return dialogLinkManager;
    }

}
