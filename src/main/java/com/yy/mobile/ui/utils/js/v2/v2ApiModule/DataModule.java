/*
 * Routes calls from web-page JavaScript, by method name, to native handlers that read device,
 * login, channel, gift and preference data or trigger client actions, and answers through a JS
 * callback, the return string, or both. invokeMethod matches the name against the handlers held in
 * this module's fields. Names with no match go to a module finder, then to method maps from
 * JsCallMethodCore and AppStore. Asynchronous answers arrive as bus events. These reach this
 * module, registered with CoreManager from construction until release, or small one-shot listener
 * objects that unregister on their first event. Host hooks come through IWebCallback and
 * IPushRegisterCallback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.abtest.AbTestManager;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventManager;
import com.yy.mobile.bizmodel.login.Account;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.plugin.main.events.PersistWebDataEvent;
import com.yy.mobile.plugin.main.events.QueryBookAnchorBatchResultEvent;
import com.yy.mobile.plugin.main.events.QueryChannelOwnerResponseEvent;
import com.yy.mobile.plugin.main.events.QueryMessageNotifyCenterStatusNumEvent;
import com.yy.mobile.plugin.main.events.QueryRedDiamondAmountEvent;
import com.yy.mobile.sdkwrapper.login.LoginSdkWrapper;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdaptConstants;
import com.yy.mobile.ui.notify.NotificationPermissionUtil;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.turntable.core.TurnTableCore;
import com.yy.mobile.ui.utils.CreditLevelUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.ChannelSourceUtil;
import com.yy.mobile.util.CommonUtil;
import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.pref.AppPref;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreError;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ParentsModeDialogTip;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.GiftCallbackHolder;
import com.yymobile.core.gift.GiftConfigType;
import com.yymobile.core.im.event.TransmitDataEvent;
import com.yymobile.core.jscallmethod.JsCallMethodCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCore;
import com.yymobile.core.mobilelive.LiveGiftCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.tieba.TiebaCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.webbus.WebBusCore;
import com.yymobile.core.webbus.WebBusResult;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于客戶端与Js互相调用传递data数据
 */
public class DataModule implements EventCompat, IApiModule {
    /**
     * Built with MODULE_NAME even though that constant is declared below it; a static final String
     * with a literal value is a compile-time constant, so it is already set here. invokeMethod
     * falls back to this finder for names it does not match.
     */
    private JsModuleFinder moduleFinder = new JsModuleFinder(MODULE_NAME);
    public static final String MODULE_NAME = "data";
    private static final int REQUEST_CODE = 0x1001;
    private static final String TAG = "DataModule";
    /**
     * Set only through setPushCallback. While it is null, registerPush just logs an error and
     * still answers the page.
     */
    private IPushRegisterCallback pushCallback;
    public Map<String, String> cache = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Host hooks given to the second constructor. It stays null with the no-argument constructor,
     * so every handler checks it before use and skips the host step when it is absent.
     */
    IWebCallback webCallback;
    /**
     * Doubles as the success payload for many handlers and as the week-star tag value tested in
     * grabChestResultWebView.
     */
    private static final String RESULT_SUCCESS = "1";
    /**
     * The second tag value grabChestResultWebView tests; it selects the treasure branch.
     */
    private static final String TAG_TREASURE = "2";

    /**
     * Hooks the hosting page supplies: outbound web data, a key/value web cache, per-event JS
     * listeners, JSON event delivery and a generic bridge for the names in WebCallbackMethods.
     */
    public interface IWebCallback {
        void sendWebData(String data);

        void putWebCache(String key, String value);
        String getWebCache(String key);
        void addEventListener(String name, IApiModule.IJsCallback jsCallback);
        void handleJsonEvent(String name, JSONObject json);
        /**
         * Gets the module name and the raw method name, so one host method can serve every name
         * that invokeMethod forwards.
         */
        String invokeBridgeMethod(String moduleName, String methodName, String param, IApiModule.IJsCallback jsCallback, Context context);
    }

    /**
     * Receives the raw registerPush parameter string unchanged.
     */
    public interface IPushRegisterCallback {
        void onPushRegister(String data);
    }

    /**
     * Registers with CoreManager right away, so bus events such as onQueryRedDiamondAmount can
     * reach this instance. It stays registered until release is called.
     */
    public DataModule() {
        CoreManager.addClient(this);
        LogUtil.debug(TAG, "init dataModule");
    }

    /**
     * Same as the no-argument constructor, but stores the host hooks first. Handlers that need
     * webCallback then act instead of skipping their host step.
     */
    public DataModule(IWebCallback callback) {
        webCallback = callback;
        CoreManager.addClient(this);
        LogUtil.debug(TAG, "init dataModule with callback");
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * Must be called once the page is done. It removes the CoreManager registration made by the
     * constructor, unregisters the web id kept in registeredWebId from WebBusCore and releases the
     * module finder.
     */
    @Override
    public void release() {
        CoreManager.removeClient(this);
        CoreManager.getCore(WebBusCore.class).unRegister(registeredWebId);
        if (moduleFinder != null) {
            moduleFinder.release();
        }
    }

    /**
     * Every handler call in invokeMethod passes this value, so the context parameter of all
     * handlers is always null here. Handlers that need one use AppConfig's application context
     * instead.
     */
    private Context getContext() {
        // 此处没有可用的Context
        return null;
    }

    //-------------dispatch method-------------
    public String invokeMethod(String methodName, String param, IJsCallback jsCallback) {
        // Assigned in every branch that does not return early. Its value goes back to the JS
        // bridge.
        String result;
        // Plain if/else chain on the exact, case-sensitive method name. The first match wins, so
        // adding a name that a later branch or the fallback maps also handle means the later
        // handler is never reached.
        if (getImeiMethod.methodName().equals(methodName)) {
            result = getImeiMethod.invoke(param, jsCallback, getContext());
        } else if (sendCommandMethod.methodName().equals(methodName)) {
            result = sendCommandMethod.invoke(param, jsCallback, getContext());
        } else if (registerCommandMethod.methodName().equals(methodName)) {
            result = registerCommandMethod.invoke(param, jsCallback, getContext());
        } else if (unRegisterAllCommandMethod.methodName().equals(methodName)) {
            result = unRegisterAllCommandMethod.invoke(param, jsCallback, getContext());
        } else if (getMacMethod.methodName().equals(methodName)) {
            result = getMacMethod.invoke(param, jsCallback, getContext());
        } else if (getYYVersionMethod.methodName().equals(methodName)) {
            result = getYYVersionMethod.invoke(param, jsCallback, getContext());
        } else if (getChannelSourceMethod.methodName().equals(methodName)) {
            result = getChannelSourceMethod.invoke(param, jsCallback, getContext());
        } else if (sendGiftMethod.methodName().equals(methodName)) {
            result = sendGiftMethod.invoke(param, jsCallback, getContext());
        } else if (isLoggedMethod.methodName().equals(methodName)) {
            result = isLoggedMethod.invoke(param, jsCallback, getContext());
        } else if (myUidMethod.methodName().equals(methodName)) {
            result = myUidMethod.invoke(param, jsCallback, getContext());
        } else if (currentLoginUserInfoMethod.methodName().equals(methodName)) {
            result = currentLoginUserInfoMethod.invoke(param, jsCallback, getContext());
        } else if (myImidMethod.methodName().equals(methodName)) {
            result = myImidMethod.invoke(param, jsCallback, getContext());
        } else if (webTicketMethod.methodName().equals(methodName)) {
            result = webTicketMethod.invoke(param, jsCallback, getContext());
        } else if (miWebTicketMethod.methodName().equals(methodName)) {
            result = miWebTicketMethod.invoke(param, jsCallback, getContext());
        } else if (webDataToServerMethod.methodName().equals(methodName)) {
            result = webDataToServerMethod.invoke(param, jsCallback, getContext());
        } else if (videoPlayCtrlMethod.methodName().equals(methodName)) {
            result = videoPlayCtrlMethod.invoke(param, jsCallback, getContext());
        } else if (quitChannelMethod.methodName().equals(methodName)) {
            result = quitChannelMethod.invoke(param, jsCallback, getContext());
        } else if (joinChannelMethod.methodName().equals(methodName)) {
            result = joinChannelMethod.invoke(param, jsCallback, getContext());
        } else if (queryFreeGiftMethod.methodName().equals(methodName)) {
            result = queryFreeGiftMethod.invoke(param, jsCallback, getContext());
        } else if (getChannelTopASidMethod.methodName().equals(methodName)) {
            result = getChannelTopASidMethod.invoke(param, jsCallback, getContext());
        } else if (getChannelTopSidMethod.methodName().equals(methodName)) {
            result = getChannelTopSidMethod.invoke(param, jsCallback, getContext());
        } else if (getChannelSubSidMethod.methodName().equals(methodName)) {
            result = getChannelSubSidMethod.invoke(param, jsCallback, getContext());
        } else if (getChannelTopMicUidMethod.methodName().equals(methodName)) {
            result = getChannelTopMicUidMethod.invoke(param, jsCallback, getContext());
        } else if (postNotificationMethod.methodName().equals(methodName)) {
            result = postNotificationMethod.invoke(param, jsCallback, getContext());
        } else if (uploadFileToBS2Method.methodName().equals(methodName)) {
            result = uploadFileToBS2Method.invoke(param, jsCallback, getContext());
        } else if (updateWebCacheMethod.methodName().equals(methodName)) {
            result = updateWebCacheMethod.invoke(param, jsCallback, getContext());
        } else if (getWebCacheMethod.methodName().equals(methodName)) {
            result = getWebCacheMethod.invoke(param, jsCallback, getContext());
        } else if (toThumbnailBase64Method.methodName().equals(methodName)) {
            result = toThumbnailBase64Method.invoke(param, jsCallback, getContext());
        } else if (followAnchorMethod.methodName().equals(methodName)) {
            result = followAnchorMethod.invoke(param, jsCallback, getContext());
        } else if (turnTableLotteryMethod.methodName().equals(methodName)) {
            result = turnTableLotteryMethod.invoke(param, jsCallback, getContext());
        } else if (redDiamondBalanceMethod.methodName().equals(methodName)) {
            result = redDiamondBalanceMethod.invoke(param, jsCallback, getContext());
        } else if (weekCardBuySuccessMethod.methodName().equals(methodName)) {
            result = weekCardBuySuccessMethod.invoke(param, jsCallback, getContext());
        } else if (getMessageCenterCountMethod.methodName().equals(methodName)) {
            //根据类型id查询消息状态
            result = getMessageCenterCountMethod.invoke(param, jsCallback, getContext());
        } else if (persistWebDataMethod.methodName().equals(methodName)) {
            //持久化缓存数据
            result = persistWebDataMethod.invoke(param, jsCallback, getContext());
        } else if (getWebDataFromDiskMethod.methodName().equals(methodName)) {
            result = getWebDataFromDiskMethod.invoke(param, jsCallback, getContext());
        } else if (transmitDataMethod.methodName().equals(methodName)) {
            result = transmitDataMethod.invoke(param, jsCallback, getContext());
        } else if (grabChestResultWebViewMethod.methodName().equals(methodName)) {
            LogUtil.debug(TAG, "invoke grabChestResultWebView datamodule obj :" + this.toString());
            result = grabChestResultWebViewMethod.invoke(param, jsCallback, getContext());
        } else if (isPluginLoadedMethod.methodName().equals(methodName)) { //判断插件是否已经加载
            result = isPluginLoadedMethod.invoke(param, jsCallback, getContext());
        } else if (sendGiftInPaidMethod.methodName().equals(methodName)) { //赠送付费礼物
            result = sendGiftInPaidMethod.invoke(param, jsCallback, getContext());
        } else if (needUpdateCurPaoSaoTeamInfoMethod.methodName().equals(methodName)) {
            result = needUpdateCurPaoSaoTeamInfoMethod.invoke(param, jsCallback, getContext());
        } else if (userStatusSwitchMethod.methodName().equals(methodName)) {
            result = userStatusSwitchMethod.invoke(param, jsCallback, getContext());
        } else if (speekSwitchMethod.methodName().equals(methodName)) {
            result = speekSwitchMethod.invoke(param, jsCallback, getContext());
        } else if (batchQueryFollowStatusMethod.methodName().equals(methodName)) {
            result = batchQueryFollowStatusMethod.invoke(param, jsCallback, getContext());
        } else if (getChickenRecordShowMethod.methodName().equals(methodName)) {
            result = getChickenRecordShowMethod.invoke(param, jsCallback, getContext());
        } else if (setChickenRecordShowMethod.methodName().equals(methodName)) {
            result = setChickenRecordShowMethod.invoke(param, jsCallback, getContext());
        } else if (webBusRegisterMethod.methodName().equals(methodName)) {
            result = webBusRegisterMethod.invoke(param, jsCallback, getContext());
        } else if (webBusUnRegisterMethod.methodName().equals(methodName)) {
            result = webBusUnRegisterMethod.invoke(param, jsCallback, getContext());
        } else if (webBusInvokeMethod.methodName().equals(methodName)) {
            result = webBusInvokeMethod.invoke(param, jsCallback, getContext());
        } else if (webBusCallBackMethod.methodName().equals(methodName)) {
            result = webBusCallBackMethod.invoke(param, jsCallback, getContext());
        } else if (webBusSendYYPMethod.methodName().equals(methodName)) {
            result = webBusSendYYPMethod.invoke(param, jsCallback, getContext());
        } else if (batchQueryFollowStatusV2Method.methodName().equals(methodName)) {
            result = batchQueryFollowStatusV2Method.invoke(param, jsCallback, getContext());
        } else if (registerPushMethod.methodName().equals(methodName)) {
            result = registerPushMethod.invoke(param, jsCallback, getContext());
        } else if (getVipInfoMethod.methodName().equals(methodName)) { //拿VIP信息
            result = getVipInfoMethod.invoke(param, jsCallback, getContext());
        } else if (deviceDataMethod.methodName().equals(methodName)) { //deviceData
            // These branches return right away instead of assigning result. The effect is the
            // same, since nothing runs after the chain except the final return.
            return deviceDataMethod.invoke(param, jsCallback, getContext());
        } else if (getAbTestValueMethod.methodName().equals(methodName)) { //getAbTestValue
            return getAbTestValueMethod.invoke(param, jsCallback, getContext());
        } else if (checkinStatusMethod.methodName().equals(methodName)) { //CHECKIN STATUS
            return checkinStatusMethod.invoke(param, jsCallback, getContext());
        } else if (getNotificationPermissionMethod.methodName().equals(methodName)) { //getNotificationPermission
            return getNotificationPermissionMethod.invoke(param, jsCallback, getContext());
        } else if (addClientEventListenerMethod.methodName().equals(methodName)) {
            result = addClientEventListenerMethod.invoke(param, jsCallback, getContext());
        } else if (WebCallbackMethods.contains(methodName) && webCallback != null) {
            result = webCallback.invokeBridgeMethod(MODULE_NAME, methodName, param, jsCallback, getContext());
        } else if (isShowDiamondMethod.methodName().equals(methodName)) {
            return isShowDiamondMethod.invoke(param, jsCallback, getContext());
        } else {
            // Fallback for names matched by no field. A moduleFinder answer other than the
            // NOT_FOUND marker is returned at once. On the marker, the two method maps below are
            // tried.
            result = moduleFinder.invoke(methodName, param, jsCallback, null);
            if (!JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(result)) {
                return result;
            } else {
                // Method registered centrally with JsCallMethodCore, looked up by the same name.
                // If none is registered, result keeps the NOT_FOUND marker.
                IApiModule.IApiMethod method = CoreManager.getCore(JsCallMethodCore.class).getMethodMap().get(methodName);
                if (null != method) {
                    result = method.invoke(param, jsCallback, getContext());
                }
                // Checked even after a JsCallMethodCore method ran. If both maps hold the name,
                // both are invoked and this one's return value wins.
                method = AppStore.INSTANCE.getState().getJsMethodMap().get(methodName);
                if (null != method) {
                    result = method.invoke(param, jsCallback, getContext());
                }
            }
        }
        // For a fully unknown name this is still the NOT_FOUND marker from the module finder, so
        // the page can tell that no handler exists.
        return result;
    }

    /**
     * Tries the text first as a JSON array, then as a JSON object. It returns true if either
     * parses. For "[1,2]" the first parse succeeds; for "{}" the array parse fails and the object
     * parse succeeds; for "abc" both fail and it returns false.
     */
    private boolean isJsonString(String jsString) {
        try {
            new JSONArray(jsString);
        } catch (JSONException jex) {
            LogUtil.info(TAG, "isJSON is not JSONArray", jex);
            try {
                new JSONObject(jsString);
            } catch (JSONException ex) {
                LogUtil.info(TAG, "isJSON is not JSONObject", ex);
                return false;
            }
        }
        return true;
    }

    //----------data module method define start---------------
    /**
     * js的EventCallback 时间监听注册
     */
    private IApiModule.IApiMethod addClientEventListenerMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "addClientEventListener";
        }

        // Answers at once with a ResultData. The jsCallback is not invoked here. The host keeps it
        // and calls it whenever the event fires.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(TAG, "webdev addClientEventListener");

            ResultData result = new ResultData();
            try {
                if (!CommonUtil.isEmpty(param)) {
                    JSONObject json = new JSONObject(param);
                    int eventId = json.optInt("eventId");
                    LogUtil.info(TAG, "webdev addClientEventListener eventId=" + eventId);
                    // optInt gives 0 for a missing or non-numeric eventId, so such calls and
                    // negative ids register nothing. They still answer with the default result,
                    // not an error code.
                    if (eventId > 0) {

                        //注册指定消息事件,把具体处理业务抛给webCallback
                        if (webCallback != null) {
                            // The id is handed over as its decimal text; eventId 42 registers
                            // under "42".
                            webCallback.addEventListener(String.valueOf(eventId), jsCallback);
                        }
                    }

                }
            } catch (Throwable e) {
                LogUtil.error(TAG, "stop invoke addClientEventListener,invalid context.error=" + e);
                // Set only when the parameter fails to parse or the host call throws. Skipped
                // registrations return the default code.
                result.code = -1;
            }
            return JsonParser2.toJson(result);
        }
    };

    /**
     * 赠送付费礼物
     */
    private IApiModule.IApiMethod sendGiftInPaidMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "sendGiftInPaid";
        }

        // Sends a paid gift unless parents mode is on. The page's callback is parked in
        // GiftCallbackHolder and is not called here; the return only reports whether the request
        // could be built.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            // Defaults to "false" so that a missing ProxyCore, or an empty or null answer, counts
            // as parents mode off.
            String switsh = "false";
            if (CoreManager.getCore(ProxyCore.class) != null) {
                switsh = (String) CoreManager.getCore(ProxyCore.class).query("cmdIsParentsMode");
                if (CommonUtil.isEmpty(switsh)) {
                    switsh = "false";
                }
            }

            // In parents mode nothing is sent and the parents-mode dialog is shown instead. The
            // return still carries the default result.
            if (!StringUtils.isTrue(switsh)) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    LogUtil.info("giftdev", "object=" + jsonObject);
                    // Defaults when keys are missing: giftId 0, toUid 0, num 1.
                    int giftId = jsonObject.optInt("giftId", 0);
                    long toUid = jsonObject.optLong("toUid", 0);
                    int num = jsonObject.optInt("num", 1);

                    JSONObject jsonObj = null;
                    // Each key of the optional detail object is copied into the string map passed
                    // with the gift. A key whose value is JSON null makes getString throw, which
                    // ends in code -1.
                    if (jsonObject.has("detail")) {
                        jsonObj = jsonObject.optJSONObject("detail");
                    }
                    Map<String, String> map = new HashMap<>();
                    Iterator iterator = null;
                    if (jsonObj != null) {
                        iterator = jsonObj.keys();
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                String value = jsonObj.getString(key);
                                map.put(key, value);
                            }
                        }
                    }
                    if (CoreManager.getCore(LiveGiftCore.class) != null) {
                        if (null != jsCallback) {
                            // The key is the callback's hash code as text. callbackKey is put
                            // after the detail entries, so it replaces a detail entry of the same
                            // name. The gift layer can then find the callback again through
                            // GiftCallbackHolder.
                            String key = jsCallback.hashCode() + "";
                            GiftCallbackHolder.callbacks.put(key, jsCallback);
                            map.put("callbackKey", key);
                        }
                        // Skipped without error when LiveGiftCore is absent. The page then gets a
                        // success result, but no gift is sent and the parked callback is never
                        // stored.
                        CoreManager.getCore(LiveGiftCore.class).sendPaidGift(giftId, toUid, num, 1, map, false);
                    }
                } catch (Exception e) {
                    LogUtil.logException(TAG, e);
                    result.code = -1;
                }
            } else {
                // With the null context from invokeMethod, showLinkDialog returns without showing
                // anything.
                showLinkDialog(context);
            }

            return JsonParser2.toJson(result);
        }
    };

    /**
     * 赠送礼物
     */
    private IApiModule.IApiMethod sendGiftMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "sendGift";
        }

        // Sends a gift, choosing the free or the normal path by the gift's configured type. In
        // normal mode the callback gets the same result as the return value; in parents mode the
        // callback is not called.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            String switsh = "false";
            if (CoreManager.getCore(ProxyCore.class) != null) {
                switsh = (String) CoreManager.getCore(ProxyCore.class).query("cmdIsParentsMode");
                if (CommonUtil.isEmpty(switsh)) {
                    switsh = "false";
                }
            }
            if (!StringUtils.isTrue(switsh)) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int giftId = jsonObject.optInt("giftId", 0);
                    long toUid = jsonObject.optLong("toUid", 0);
                    int num = jsonObject.optInt("num", 1);
                    if (CoreManager.getCore(LiveGiftCore.class) != null) {
                        // Looks the gift up by id and sends it by type. Any exception from the
                        // lookup or the send sets code -1.
                        if (CoreManager.getCore(LiveGiftCore.class).getGiftInfo(giftId).getType() == GiftConfigType.FreeGift) {
                            CoreManager.getCore(LiveGiftCore.class).sendFreeGift(giftId, toUid, num);
                        } else {
                            CoreManager.getCore(LiveGiftCore.class).sendGift(giftId, toUid, num, 0);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logException(TAG, e);
                    result.code = -1;
                }
                // Called even when the send threw, so the page always learns the outcome in normal
                // mode.
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                }
            } else {
                showLinkDialog(context);
            }

            return JsonParser2.toJson(result);
        }
    };

    /**
     * 查询免费礼物
     */
    private IApiModule.IApiMethod queryFreeGiftMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "queryFreeGift";
        }

        // Starts a free-gift refresh only when logged in and inside a channel. The callback and
        // return carry the default result either way, so they do not show whether a query ran.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            if (LoginUtil.isLogined() && CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                if (CoreManager.getCore(LiveGiftCore.class) != null) {
                    CoreManager.getCore(LiveGiftCore.class).queryFreeGift();
                }
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
            }
            return JsonParser2.toJson(result);
        }
    };

    /**
     * One-shot listener for a single message-center count query. It keeps the requested classifyId
     * and callback, because the answering event does not carry the classifyId that this reply
     * reports.
     */
    static class EventObject0 implements EventCompat {

        private EventBinder eventBinder;

        /**
         * Creates its event binder lazily once and reuses it on later binds. onEventUnBind only
         * acts if a bind already happened.
         */
        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject0$$EventBinder();
            }
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }

        /**
         * Set in the constructor and echoed back in the reply data, so the page can match the
         * answer to its request.
         */
        private final int classifyId;
        private final IJsCallback jsCallback;

        EventObject0(int classifyId, IJsCallback jsCallback) {
            this.classifyId = classifyId;
            this.jsCallback = jsCallback;
        }

        /**
         * Marked sync = true on the named plugin bus; the reply is built in this handler call.
         */
        @BusEvent(busType = 1, busName = "plugin_pluginunionmain", sync = true)
        public void onQuerySingleMessageNotifyCenterStatusNum(QueryMessageNotifyCenterStatusNumEvent event) {
            int count = event.getCount();
            CoreError error = event.getError();

            LogUtil.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum count = " + count);

            // Unregisters on the first count event, whatever its classify, so each listener
            // answers at most once.
            CoreManager.removeClient(this);

            try {
                JSONObject object = new JSONObject();
                JSONObject obj = new JSONObject();
                // code 1 with an empty msg on success; code 0 with the error text on failure. nums
                // is the event's count in both cases.
                if (error == null) {
                    object.put("msg", "");
                    object.put("code", 1);
                } else {
                    object.put("msg", error.message);
                    object.put("code", 0);
                }
                obj.put("classifyId", classifyId);
                obj.put("nums", count);
                object.put("data", obj);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + object.toString() + "'");
                }
            } catch (Throwable e) {
                LogUtil.error("[getMessageCenterCountByClassifyId]", "onQuerySingleMessageNotifyCenterStatusNum");
            }
        }
    }

    /**
     * 根据类型id查询消息状态
     */
    private IApiModule.IApiMethod getMessageCenterCountMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "getMessageCenterCountByClassifyId";
        }

        // Asks MessageNotifyCenterCore for the status count of one classify id. The answer reaches
        // the page later through an EventObject0. The return value is always JSON of "1", even
        // when parsing fails.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("[getMessageCenterCountByClassifyId]", "[getMessageCenterCountByClassifyId]");
            }

            try {
                JSONObject object = new JSONObject(param);
                int classifyId = object.optInt("classifyId");
                // Answers at once without a query: code 0, msg "not login" and nums 0 for the
                // requested classifyId.
                if (!LoginUtil.isLogined()) {  //未登录，返回原始数据
                    JSONObject response = new JSONObject();
                    JSONObject data = new JSONObject();
                    response.put("msg", "not login");
                    response.put("code", 0);
                    data.put("classifyId", classifyId);
                    data.put("nums", 0);
                    response.put("data", data);
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + response.toString() + "'");
                    }
                    return JsonParser2.toJson(RESULT_SUCCESS);
                }

                // A fresh listener per call keeps each request's classifyId and callback apart.
                // Removing it before adding ensures it is registered only once.
                EventObject0 eventObject = new EventObject0(classifyId, jsCallback);
                CoreManager.removeClient(eventObject);
                CoreManager.addClient(eventObject);

                // Fired only after the listener is registered, so a synchronous answer cannot
                // arrive before anyone is listening.
                CoreManager.getCore(MessageNotifyCenterCore.class).queryStatusNum(classifyId);
            } catch (Throwable throwable) {
                LogUtil.error("[getMessageCenterCountByClassifyId]", "error=" + throwable);
            }
            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    /**
     * 加入频道
     */
    private IApiModule.IApiMethod joinChannelMethod = new JoinChannelMethod(this);

    /**
     * 退出频道
     */
    private IApiModule.IApiMethod quitChannelMethod = new QuitChannelMethod(this);


    /**
     * 视频播放控制
     */
    private IApiModule.IApiMethod videoPlayCtrlMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "videoPlayCtrl";
        }

        // Starts or stops media playback from the playState value. "play" starts it, "stop" stops
        // it, any other string changes nothing. A missing playState throws and gives code -1.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                if (jsonObject.get("playState").equals("play")) {
                    LogUtil.info(TAG, "webdev play param=" + param);
                    setVideoPlaying(true);
                } else if (jsonObject.get("playState").equals("stop")) {
                    LogUtil.info(TAG, "webdev stop param=" + param);
                    setVideoPlaying(false);
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "VideoPlayCtrl invoke fail");
                result.code = -1;
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
            }
            return JsonParser2.toJson(result);
        }
    };

    /**
     * Does nothing when no MediaCore is available, so a play request cannot fail there.
     */
    private void setVideoPlaying(boolean isPlaying) {
        MediaCore mediaCore = CoreManager.getMediaCore();
        if (mediaCore != null) {
            mediaCore.setPlaying(isPlaying);
        }
    }

    /**
     * web to server 的data传递
     */
    private IApiModule.IApiMethod webDataToServerMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "webDataToServer";
        }

        // Passes the raw parameter string, unparsed, to the host. Without a host the data is
        // dropped, but the page still gets the default result.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            if (webCallback != null) {
                webCallback.sendWebData(param);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
            }
            return JsonParser2.toJson(result);
        }

    };

    private IApiModule.IApiMethod webTicketMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "webTicket";
        }

        // Returns the login SDK's web token as a JSON-quoted string, or a quoted empty string when
        // logged out. The callback gets the same token inside single quotes.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String strResult = "";
            if (LoginUtil.isLogined()) {
                strResult = LoginSdkWrapper.Companion.getSdk().getWebToken();
            }

            if (jsCallback != null) {
                try {
                    // On API level 18 and below the token goes to the callback as is. On newer
                    // levels it is URL-encoded as UTF-8 first. The return value is never encoded.
                    if (Build.VERSION.SDK_INT <= 18) {
                        jsCallback.invokeCallback("'" + JSONObject.quote(strResult) + "'");
                    } else {
                        jsCallback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(strResult, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException e) {
                    LogUtil.logException(TAG, e);
                    jsCallback.invokeCallback("'" + JSONObject.quote(strResult) + "'");
                }
            }
            return JSONObject.quote(strResult);
        }

    };

    private IApiModule.IApiMethod miWebTicketMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "miWebTicket";
        }

        // Same pattern as webTicket, but the ticket comes from AuthSDK for the app id in
        // SdkAdaptConstants.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String strResult = "";
            if (LoginUtil.isLogined()) {
                strResult = AuthSDK.getWebTicket(SdkAdaptConstants.APP_ID);
            }

            if (jsCallback != null) {
                try {
                    if (Build.VERSION.SDK_INT <= 18) {
                        jsCallback.invokeCallback("'" + JSONObject.quote(strResult) + "'");
                    } else {
                        jsCallback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(strResult, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException e) {
                    LogUtil.logException(TAG, e);
                    jsCallback.invokeCallback("'" + JSONObject.quote(strResult) + "'");
                }
            }
            return JSONObject.quote(strResult);
        }

    };

    private IApiModule.IApiMethod myUidMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "myUid";
        }

        // The callback gets JsonParser2's form of the uid, while the return is its plain decimal
        // text. No login check is made; the value is whatever LoginUtil reports.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            long uid = LoginUtil.getUid();
            LogUtil.info(TAG, "myUid = " + uid);
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(uid));
            }
            return String.valueOf(uid);
        }
    };

    private IApiModule.IApiMethod currentLoginUserInfoMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "currentLoginUserInfo";
        }

        // Builds {"nickName","iconUrl"} for the logged-in user. Both are empty strings when logged
        // out, or when no cached info or matching account exists.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(TAG, "[currentLoginUserInfo]");
            JSONObject loginUserInfo = new JSONObject();
            try {
                String nickName = "";
                String loginUserIconUrl = "";
                if (LoginUtil.isLogined()) {
                    long uid = LoginUtil.getUid();
                    UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
                    if (userInfo != null) {
                        // reserve1 takes priority over nickName whenever it is non-empty.
                        if (!CommonUtil.isEmpty(userInfo.reserve1)) {
                            nickName = userInfo.reserve1;
                        } else {
                            nickName = userInfo.nickName;
                        }

                        // Uses the first non-empty icon in this order: iconUrl, 100x100, 144x144,
                        // 640x640. With only iconUrl_144_144 set, that one is used.
                        if (!StringUtils.isEmpty(userInfo.iconUrl)) {
                            loginUserIconUrl = userInfo.iconUrl;
                        } else if (!StringUtils.isEmpty(userInfo.iconUrl_100_100)) {
                            loginUserIconUrl = userInfo.iconUrl_100_100;
                        } else if (!StringUtils.isEmpty(userInfo.iconUrl_144_144)) {
                            loginUserIconUrl = userInfo.iconUrl_144_144;
                        } else if (!StringUtils.isEmpty(userInfo.iconUrl_640_640)) {
                            loginUserIconUrl = userInfo.iconUrl_640_640;
                        }

                    } else {//获取本地Account存储信息
                        // Used when no cached UserInfo exists. The stored account counts only if
                        // its userId equals the current uid, so a leftover account of another user
                        // is ignored.
                        Account account = LoginUtil.getCurrentAccount();
                        if (account != null && account.userId == uid) {
                            nickName = account.name;
                            loginUserIconUrl = account.iconUrl;
                        }
                    }
                } else {//LoginUtil not login
                    LogUtil.info(TAG, "[currentLoginUserInfo] not login !");
                }
                loginUserInfo.put("nickName", nickName);
                loginUserInfo.put("iconUrl", loginUserIconUrl);

                if (jsCallback != null) {
                    if (LogUtil.isDebugEnabled()) {
                        LogUtil.debug(TAG, "[currentLoginUserInfo] callback loginUserInfo=" + loginUserInfo.toString());
                    }
                    jsCallback.invokeCallback("'" + loginUserInfo.toString() + "'");
                }
            } catch (Throwable e) {
                LogUtil.error(TAG, "get currentLoginUserInfo throwable=" + e);
            }
            // Returns the object even after an exception. Fields put before the failure are kept;
            // the others are missing.
            return loginUserInfo.toString();
        }
    };

    private IApiModule.IApiMethod myImidMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "myImid";
        }

        // Reads yyId from the cached user info for the current uid. It gives 0 when nothing is
        // cached, with no login check.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            long myImid = 0;
            long uid = LoginUtil.getUid();
            UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                myImid = userInfo.yyId;
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(myImid));
            }
            return String.valueOf(myImid);
        }
    };

    //判断是否登陆
    private IApiModule.IApiMethod isLoggedMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "isLogined";
        }

        // Callback and return both get the bare text "true" or "false", without quotes.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            boolean isLoggined = LoginUtil.isLogined();
            if (jsCallback != null) {
                jsCallback.invokeCallback(String.valueOf(isLoggined));
            }
            return String.valueOf(isLoggined);
        }
    };

    private IApiModule.IApiMethod isShowDiamondMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "isShowDiamond";
        }

        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            // The stored preference is an int. 0, or no stored value, means false; any other value
            // means true.
            boolean isShowDiamond = (AppPref.instance().getInt("isShowDiamondAndroid", 0) == 0) ? false : true;
            if (jsCallback != null) {
                jsCallback.invokeCallback(String.valueOf(isShowDiamond));
            }
            return String.valueOf(isShowDiamond);
        }
    };

    /**
     * js的JSCallMethod 向js调用客户端发消息
     */
    private IApiModule.IApiMethod transmitDataMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "transmitData";
        }

        // Posts the raw parameter as a TransmitDataEvent for native listeners and logs only its
        // length. It answers with a fresh default result right away, without waiting for any
        // listener.
        @Override
        public String invoke(final String param, IJsCallback jsCallback, Context context) {
            EventManager.getDefault().post(new TransmitDataEvent(param));

            LogUtil.info("transmitData", "data = " + (param != null ? param.length() : "0"));
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(new ResultData()) + "'");
            }
            return JsonParser2.toJson(new ResultData());
        }

    };

    private IApiModule.IApiMethod isPluginLoadedMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "isPluginLoaded";
        }

        // The callback gets the bare text true, without quotes, the same as the return.
        @Override
        public String invoke(final String param, IJsCallback jsCallback, Context context) {
            // 始终返回true
            LogUtil.info("isPluginLoaded", "isPluginLoaded = true");
            if (jsCallback != null) {
                jsCallback.invokeCallback("true");
            }
            return "true";
        }

    };

    private IApiModule.IApiMethod getMacMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMac";
        }

        // Reads the MAC address with the application context from AppConfig, because the context
        // parameter is null here. Any failure gives an empty string.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (!LogUtil.isLogLevelAboveVerbose()) {
                LogUtil.verbose("jsdev", "invoke getMac");
            }
            String mac = "";
            try {
                mac = NetworkUtils.getMacAddress(AppConfig.getInstance().getAppContext());
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "getMac " + mac);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(mac) + "'");
            }
            return JsonParser2.toJson(mac);
        }
    };

    private IApiModule.IApiMethod getImeiMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getImei";
        }

        // Same pattern as getMac for the IMEI. A failure from TelephonyUtils gives an empty
        // string.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (!LogUtil.isLogLevelAboveVerbose()) {
                LogUtil.verbose("jsdev", "invoke getImei");
            }
            String imei = "";
            try {
                imei = com.yy.mobile.util.TelephonyUtils.getImei(AppConfig.getInstance().getAppContext());
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "getImei " + imei);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(imei) + "'");
            }
            return JsonParser2.toJson(imei);
        }
    };

    private IApiModule.IApiMethod getYYVersionMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getYYVersion";
        }

        // Returns the version name of the installed app, or an empty string if the lookup throws.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (!LogUtil.isLogLevelAboveVerbose()) {
                LogUtil.verbose("jsdev", "invoke getYYversion");
            }
            String versionName = "";
            try {
                versionName = VersionUtil.getLocalVersion(AppConfig.getInstance().getAppContext()).getVersionName();
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "getYYVersion " + versionName);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(versionName) + "'");
            }
            return JsonParser2.toJson(versionName);
        }
    };

    private IApiModule.IApiMethod getChannelSourceMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChannelSource";
        }

        // Returns the channel source from ChannelSourceUtil, or an empty string if it throws.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (!LogUtil.isLogLevelAboveVerbose()) {
                LogUtil.verbose("jsdev", "invoke getChannelSource");
            }
            String source = "";
            try {
                source = ChannelSourceUtil.getChannelSource(AppConfig.getInstance().getAppContext());
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "getChannelSource " + source);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(source) + "'");
            }
            return JsonParser2.toJson(source);
        }
    };

    private IApiModule.IApiMethod sendCommandMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "sendCommand";
        }

        // Sends a TurnTableCore command and registers the page callback for its reply. It returns
        // JSON "1" once sent, or JSON "0" when the parameter cannot be parsed.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("jsdev", "invoke sendCommand param=" + param);
            }
            try {
                JSONObject json = new JSONObject(param);
                String onlyKey = json.optString("onlyKey");
                int platform = json.optInt("platform");
                int request_id = json.optInt("request_id");
                int response_id = json.optInt("response_id");

                Map<String, String> request_extendDic = new HashMap<>();
                // getJSONObject makes request_extendDic mandatory. Without it, the call throws and
                // returns "0" before anything is registered or sent.
                JSONObject map = json.getJSONObject("request_extendDic");
                Iterator iterator = map.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Every value is turned into text by optString, so numbers and nested objects
                    // reach the command as strings.
                    String value = map.optString(key);
                    request_extendDic.put(key, value);
                }

                // Registered before sending so the callback is already in place if the reply comes
                // back at once. It is keyed by the response id as text, e.g. response_id 305
                // registers under "305".
                CoreManager.getCore(TurnTableCore.class).registerCommand(String.valueOf(response_id), jsCallback);
                CoreManager.getCore(TurnTableCore.class).sendCommand(onlyKey, platform, request_id, request_extendDic);

            } catch (Exception e) {
                LogUtil.logException(TAG, e);
                return JsonParser2.toJson("0");
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "sendCommand ");
            }

            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    private IApiModule.IApiMethod registerCommandMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "registerCommand";
        }

        // Registers the page callback under a response id without sending anything. Unlike
        // sendCommand, request_extendDic is optional here and an empty object is used when it is
        // absent.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("jsdev", "invoke registerCommand param=" + param);
            }
            try {
                JSONObject json = new JSONObject(param);
                String onlyKey = json.optString("onlyKey");
                int platform = json.optInt("platform");
                int request_id = json.optInt("request_id");
                int response_id = json.optInt("response_id");

                Map<String, String> request_extendDic = new HashMap<>();
                JSONObject map = json.has("request_extendDic") ? json.getJSONObject("request_extendDic") : new JSONObject();
                Iterator iterator = map.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = map.optString(key);
                    request_extendDic.put(key, value);
                }

                // A missing response_id makes optInt return 0, so the callback is registered under
                // "0".
                CoreManager.getCore(TurnTableCore.class).registerCommand(String.valueOf(response_id), jsCallback);
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
                return JsonParser2.toJson("0");
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "registerCommand ");
            }

            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    private IApiModule.IApiMethod unRegisterAllCommandMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "unRegisterAllCommandWithRespondID";
        }

        // Removes every TurnTableCore callback registered under the given response id. A parse
        // failure is only logged, and the answer is success in every case.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("jsdev", "invoke unRegisterAllCommandWithRespondID " + unRegisterAllCommandMethod);
            }
            try {
                JSONObject json = new JSONObject(param);
                // A missing response_id clears the callbacks registered under "0".
                int response_id = json.optInt("response_id");
                CoreManager.getCore(TurnTableCore.class).unRegisterAllCommand(String.valueOf(response_id));
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "unRegisterAllCommandWithRespondID ");
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(RESULT_SUCCESS) + "'");
            }
            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    private IApiModule.IApiMethod turnTableLotteryMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "turnTableLottery";
        }

        // Only reports a statistic event for the current uid. Success is always answered, in both
        // callback and return.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "invoke turnTableLottery " + unRegisterAllCommandMethod);
            }
            StatisticCore statisticCore = CoreManager.getCore(StatisticCore.class);
            // No null check on StatisticCore; an absent core makes this line throw before the page
            // gets an answer.
            statisticCore.sendEventStatistic(LoginUtil.getUid(), "2101", "0002");

            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "turnTableLottery ");
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(RESULT_SUCCESS) + "'");
            }
            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    /**
     * A named class rather than an anonymous one so the callback of the latest call can be read
     * back through getJsCallback. onQueryRedDiamondAmount replies through it once the balance
     * query completes.
     */
    @DontProguardClass
    private class RedDiamondBalance implements IApiMethod {
        /**
         * Holds only the most recent callback. A second call before the first answer replaces it,
         * so both answers go to the newer page callback.
         */
        IJsCallback jsCallback;

        @Override
        public String methodName() {
            return "getRedDiamondBalance";
        }

        public IJsCallback getJsCallback() {
            return jsCallback;
        }

        /**
         * When logged in, starts an asynchronous balance query and leaves the reply to
         * onQueryRedDiamondAmount. When logged out, it replies at once through the stored
         * callback. Either way it returns JSON "1".
         */
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "invoke getRedDiamondBalance param=" + param);
            }
            this.jsCallback = jsCallback;
            if (LoginUtil.isLogined()) {
                CoreManager.getCore(IPayCore.class).queryRedDiamondAmount(LoginUtil.getUid());
            } else {
                // The logged-out reply is result 0, redDiamond 0 and an empty error. It is passed
                // through JSONObject.quote, so the callback gets a double-quoted, escaped string,
                // not the single-quoted form most handlers use.
                JSONObject object = new JSONObject();
                try {
                    object.put("result", 0);
                    object.put("redDiamond", 0);
                    object.put("error", "");
                    if (redDiamondBalanceMethod.getJsCallback() != null) {
                        redDiamondBalanceMethod.getJsCallback().invokeCallback(JSONObject.quote(object.toString()));
                    }
                } catch (JSONException e) {
                    LogUtil.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
                }
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "getRedDiamondBalance ");
            }
            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    }

    /**
     * Typed as RedDiamondBalance, not IApiMethod, so getJsCallback stays reachable from the event
     * handler.
     */
    private RedDiamondBalance redDiamondBalanceMethod = new RedDiamondBalance();

    private IApiModule.IApiMethod weekCardBuySuccessMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "weekCardBuySuccess";
        }

        // Re-queries free gifts through LiveGiftCore, skipped when that core is absent. Success is
        // answered without waiting for the query.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "carddev weekcardbuysuccess");
            }
            if (CoreManager.getCore(LiveGiftCore.class) != null) {
                CoreManager.getCore(LiveGiftCore.class).queryFreeGift();
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(RESULT_SUCCESS) + "'");
            }
            return JsonParser2.toJson(RESULT_SUCCESS);
        }
    };

    /**
     * Reaches this module through the CoreManager registration made in the constructor. It replies
     * to whichever callback getRedDiamondBalance stored last. The callback is not cleared, so
     * every later balance event is delivered to it too.
     */
    @BusEvent(sync = true)
    public void onQueryRedDiamondAmount(QueryRedDiamondAmountEvent event) {
        Boolean isSucceed = event.getSuccess();
        long redDiamond = event.getRedDiamond();
        if (LogUtil.isDebugEnabled()) {
            LogUtil.debug(TAG, "[onQueryRedDiamondAmount]==" + redDiamond);
        }
        JSONObject object = new JSONObject();
        try {
            // result is 0 for a successful query and 1 for a failed one. A balance of 250 on
            // success gives {"result":0,"redDiamond":250,"error":""}.
            object.put("result", isSucceed ? 0 : 1);
            object.put("redDiamond", redDiamond);
            object.put("error", "");
            if (redDiamondBalanceMethod.getJsCallback() != null) {
                redDiamondBalanceMethod.getJsCallback().invokeCallback(JSONObject.quote(object.toString()));
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
        }
    }

    /**
     * 持久化缓存数据
     */
    private IApiModule.IApiMethod persistWebDataMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "persistWebData";
        }

        // Stores a string in the cached preferences under key, removes it when the result is
        // empty, and announces the change with a PersistWebDataEvent. It answers "ok" when done,
        // or "error" for a null or unparsable parameter.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("persistWebData", "param=" + param);
            }
            if (param != null) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    // optString gives an empty string, never null, for missing keys. So a missing
                    // result removes the entry, and a missing key acts on the empty-string key.
                    String key = jsonObject.optString("key");
                    String result = jsonObject.optString("result");
                    if (key != null && result != null) {
                        // 存储、更新结果数据
                        if (TextUtils.isEmpty(result)) {
                            AppPref.instance().removeCachedString(key);
                        } else {
                            AppPref.instance().putCachedString(key, result);
                        }
                        // Posted for both store and remove. The event then carries an empty result
                        // for a removal.
                        EventManager.getDefault().post(new PersistWebDataEvent(key, result));

                        if (jsCallback != null) {
                            jsCallback.invokeCallback("'" + JsonParser2.toJson("ok") + "'");
                        }
                        return JsonParser2.toJson("ok");
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "persistWebData error=" + e);
                }
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson("error") + "'");
            }
            return JsonParser2.toJson("error");
        }
    };

    /**
     * 获取缓存数据
     */
    private IApiModule.IApiMethod getWebDataFromDiskMethod = new IApiModule.IApiMethod() {

        @Override
        public String methodName() {
            return "getWebDataFromDisk";
        }

        // Reads a string stored by persistWebData. A null parameter, a parse error, or an empty or
        // missing stored value all answer JSON "-1", so the page cannot tell these apart.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {

            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug("getWebDataFromDisk", "param=" + param);
            }

            try {
                if (param != null) {
                    JSONObject jsonObject = new JSONObject(param);
                    String key = jsonObject.optString("key");
                    if (key != null) {
                        // The key comes from optString, so a missing key reads the entry under the
                        // empty-string key.
                        String value = AppPref.instance().getCachedString(key);
                        if (!StringUtils.isEmpty(value)) {
                            if (jsCallback != null) {
                                jsCallback.invokeCallback("'" + JsonParser2.toJson(value) + "'");
                            }
                            return JsonParser2.toJson(value);
                        }
                    }
                }

            } catch (Exception e) {
                LogUtil.error(TAG, "getWebDataFromDisk error=" + e);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson("-1") + "'");
            }
            return JsonParser2.toJson("-1");
        }
    };

    private IApiModule.IApiMethod postNotificationMethod = new IApiMethod() {
        public String methodName() {
            return "postNotification";
        }

        // Answers bare "1" when the parameter parses and holds an int notificationID and a
        // userInfo object. It answers bare "0" when either is missing or the text is not JSON.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            try {
                JSONObject json = new JSONObject(param);
                int notifyID = json.getInt("notificationID");
                JSONObject obj = json.getJSONObject("userInfo");
            } catch (Throwable e) {
                LogUtil.logException(TAG, e);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("0");
                }
                return "0";
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("1");
            }
            return "1";
        }
    };

    private IApiModule.IApiMethod uploadFileToBS2Method = new IApiMethod() {

        @Override
        public String methodName() {
            return "uploadFileToBS2";
        }

        // Hands a single-file upload to TiebaCore together with the page callback. On success it
        // returns the default result at once and the callback is not called here. Each validation
        // failure answers callback and return alike with code -1.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            try {
                JSONObject jsonParam = new JSONObject(param);
                // An empty JSON object is rejected before any field is read.
                if (jsonParam.length() <= 0) {
                    LogUtil.warn(TAG, "[uploadToBS2SingleFile] param is null");
                    result.code = -1;
                    result.msg = "param is null";
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                    }
                    return JsonParser2.toJson(result);
                }
                String fileId = jsonParam.optString("fileId");
                String postToken = jsonParam.optString("postToken");
                String putToken = jsonParam.optString("putToken");
                String getToken = jsonParam.optString("getToken");
                String localFileName = jsonParam.optString("localFileName");
                String bucketName = jsonParam.optString("bucketName");
                String fileType = jsonParam.optString("fileType");
                String remoteFileName = jsonParam.optString("remoteFileName");

                // postToken, localFileName, bucketName, fileType and remoteFileName must be
                // non-empty. fileId, putToken and getToken may be empty and are passed on as they
                // are.
                if (CommonUtil.isEmpty(postToken)
                        || CommonUtil.isEmpty(localFileName)
                        || CommonUtil.isEmpty(bucketName)
                        || CommonUtil.isEmpty(fileType)
                        || CommonUtil.isEmpty(remoteFileName)) {
                    LogUtil.warn(TAG, "[uploadToBS2SingleFile] Missing Parameters,keys=" + jsonParam.names());
                    result.code = -1;
                    result.msg = "Missing Parameters";
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                    }
                    return JsonParser2.toJson(result);
                }

                CoreManager.getCore(TiebaCore.class).uploadFileToBS2(
                        bucketName,
                        localFileName,
                        remoteFileName,
                        postToken,
                        getToken,
                        putToken,
                        fileType,
                        fileId,
                        jsCallback);

            } catch (Throwable throwable) {
                // On an exception the message becomes result.msg. The callback gets the failure,
                // and the return below carries it too.
                LogUtil.error("webdev", "[WebInterface].[DataModule].[uploadFileToBS2] error=" + (throwable == null ? "null" : throwable.getMessage()));
                result.code = -1;
                result.msg = throwable.getMessage();
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                }
            }
            return JsonParser2.toJson(result);
        }

    };

    private IApiModule.IApiMethod getChannelTopASidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopASid";
        }

        // Returns the current channel's topASid as text. It gives "0" when not in a channel or
        // when no channel info is available. The callback gets JsonParser2's form of the same
        // string.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String topASid = "0";
            ChannelInfo channelInfo;
            // The assignment inside the condition runs only after the channel state check passes,
            // so channel info is read only while in a channel.
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel
                    && (channelInfo = CoreManager.getChannelCore().getCurrentChannelInfo()) != null) {
                topASid = String.valueOf(channelInfo.topASid);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(topASid));
            }
            return topASid;
        }
    };

    private IApiModule.IApiMethod getChannelTopSidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopSid";
        }

        // Same as getChannelTopASid, but for topSid.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String topSid = "0";
            ChannelInfo channelInfo;
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel
                    && (channelInfo = CoreManager.getChannelCore().getCurrentChannelInfo()) != null) {
                topSid = String.valueOf(channelInfo.topSid);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(topSid));
            }
            return topSid;
        }
    };

    private IApiModule.IApiMethod getChannelSubSidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelSubSid";
        }

        // Same as getChannelTopASid, but for subSid.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String subSid = "0";
            ChannelInfo channelInfo;
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel
                    && (channelInfo = CoreManager.getChannelCore().getCurrentChannelInfo()) != null) {
                subSid = String.valueOf(channelInfo.subSid);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(subSid));
            }
            return subSid;
        }
    };

    private IApiModule.IApiMethod getChannelTopMicUidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopMicUid";
        }

        // Uses the channel core's top-mic uid while in a channel, without reading channel info.
        // Outside a channel it gives "0".
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String topMicUid = "0";
            if (CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                topMicUid = String.valueOf(CoreManager.getChannelCore().getTopMicUid());
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(JsonParser2.toJson(topMicUid));
            }
            return topMicUid;
        }
    };

    // 关注主播
    private IApiModule.IApiMethod followAnchorMethod = new FollowAnchorMethod(this);

    static class EventObject1 implements EventCompat {

        private EventBinder eventBinder;

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject1$$EventBinder();
            }
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }

        private long channelId;
        private long ownerUid;
        private IJsCallback jsCallback;

        @BusEvent(sync = true)
        public void onQueryChannelOwnerResponse(QueryChannelOwnerResponseEvent event) {
            long channelId = event.getChannelId();
            long ownerUid = event.getOwnerUid();

            // unreg first
            CoreManager.removeClient(this);

            if (this.channelId > 0 && this.ownerUid == ownerUid) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(channelId) + "'");
            }
        }
    }

    // 转换缩略图片为Base64
    private IApiModule.IApiMethod toThumbnailBase64Method = new IApiMethod() {

        @Override
        public String methodName() {
            return "toThumbnailBase64";
        }

        // Turns local video (type 1) or image (type 2) files from the uris array into base64
        // thumbnails. On success the callback and return get the array; otherwise they get a
        // ResultData.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            LogUtil.info(TAG, "[toThumbnailBase64].param=" + param);
            try {
                JSONObject paraObj = new JSONObject(param);
                int type = paraObj.optInt("type");
                // getJSONArray throws when uris is missing, which ends in the catch with code -1.
                // An empty array is answered with "jsonArray is null".
                JSONArray jsonArray = paraObj.getJSONArray("uris");
                if (jsonArray == null || jsonArray.length() == 0) {
                    result.code = -1;
                    result.msg = "jsonArray is null";
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
                    }
                    return JsonParser2.toJson(result);
                }

                JSONArray base64Imgs = new JSONArray();
                JSONObject base64Img;
                // Any other type skips both loops. The empty output then falls through to the
                // default result at the end.
                switch (type) {
                    case 1: // 视频
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            String uri = itemJson.optString("uri"); // 视频本地地址
                            base64Img = WebViewFragment.handleVideoThumbnailToBase64(uri);
                            // Files that cannot be converted are left out, not reported. Three
                            // uris with one failure give an array of two entries and no error.
                            if (base64Img != null) {
                                base64Imgs.put(base64Img);
                            }
                        }
                        break;
                    case 2: // 图片
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemJson = jsonArray.getJSONObject(i);
                            String uri = itemJson.optString("uri"); // 图片本地地址
                            base64Img = WebViewFragment.handleImgThumbnailToBase64(uri);
                            if (base64Img != null) {
                                base64Imgs.put(base64Img);
                            }
                        }
                        break;
                    default:
                }

                // Only a non-empty array is sent. If every conversion failed, the page gets the
                // default result instead of an empty array.
                if (base64Imgs.length() > 0) {
                    LogUtil.info("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + base64Imgs.length());
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + base64Imgs.toString() + "'");
                    }
                    return base64Imgs.toString();
                }

            } catch (Throwable throwable) {
                result.code = -1;
                result.msg = throwable.getMessage();
                LogUtil.error(TAG, "[WebInterface].[DataModule].[toThumbnailBase64] error=" + result.msg);

            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
            }
            return JsonParser2.toJson(result);
        }

    };


    private IApiModule.IApiMethod getWebCacheMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getWebCache";
        }

        // Reads one host web-cache entry by key and answers JSON of its value. Without a host,
        // with an empty parameter or on error, the callback gets '[]' and the return is JSON of an
        // empty string.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            try {
                if (webCallback != null && !CommonUtil.isEmpty(param)) {
                    JSONObject json = new JSONObject(param);
                    String key = json.optString("key");
                    String webCache = webCallback.getWebCache(key);
                    LogUtil.info(TAG, "[DataModule].getWebCache key=" + json.optString("key") + ",value=" + webCache);
                    if (jsCallback != null) {
                        jsCallback.invokeCallback("'" + JsonParser2.toJson(webCache) + "'");
                    }
                    return JsonParser2.toJson(webCache);
                }
            } catch (Throwable e) {
                LogUtil.error(TAG, "[getWebCache].error=" + e);
            }

            if (jsCallback != null) {
                jsCallback.invokeCallback("'[]'");
            }
            return JsonParser2.toJson("");
        }
    };

    private IApiModule.IApiMethod updateWebCacheMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "updateWebCache";
        }

        // Writes every top-level key into the host web cache. optString turns each value into
        // text, so a nested object is stored as its JSON string. Without a host every key is
        // skipped and success is still answered.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData result = new ResultData();
            try {
                JSONObject paraObj = new JSONObject(param);
                Iterator keyIter = paraObj.keys();
                if (keyIter != null) {
                    while (keyIter.hasNext()) {
                        String key = (String) keyIter.next();
                        if (webCallback != null) {
                            webCallback.putWebCache(key, paraObj.optString(key));
                        }
                    }
                }
            } catch (Throwable throwable) {
                result.code = -1;
                result.msg = throwable.getMessage();
                LogUtil.error(TAG, "[WebInterface].[DataModule].[setWebCache] error=" + throwable);
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
            }
            return JsonParser2.toJson(result);
        }
    };

    private IApiModule.IApiMethod grabChestResultWebViewMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "grabChestResultWebView";
        }

        // Builds a chest-result object from cached preferences, chosen by the stored weekStarTag.
        // Tag "1" reads the weekStar* entries, tag "2" reads the treasure entries, and any other
        // tag gives an empty object. The callback gets the object text, while the return is
        // JsonParser2's form of it.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "invoke grabChestResultWebView, curThread :" + Thread.currentThread().getName());
            }
            JSONObject resultGrabExtraObj = new JSONObject();
            // The tag defaults to an empty string when unset, which matches neither branch.
            String weekStarTag = AppPref.instance().getStringWithDefault("weekStarTag", "");
            LogUtil.debug(TAG, "mTag :" + weekStarTag);
            if (RESULT_SUCCESS.equalsIgnoreCase(weekStarTag)) {
                try {
                    resultGrabExtraObj.put("treasureID", AppPref.instance().getString("treasureID"));
                    resultGrabExtraObj.put("money", AppPref.instance().getString("weekStarMoney"));
                    resultGrabExtraObj.put("band", AppPref.instance().getString("weekStarBand"));
                    resultGrabExtraObj.put("bandMoney", AppPref.instance().getString("weekStarBandMoney"));

                    // In this branch grabUserList is parsed as a JSON array. It is left out when
                    // the stored string is empty.
                    if (!CommonUtil.isEmpty(AppPref.instance().getString("weekStarGrabUserList"))) {
                        JSONArray grabUserArray = new JSONArray(AppPref.instance().getString("weekStarGrabUserList"));
                        resultGrabExtraObj.put("grabUserList", grabUserArray);
                    }
                    if (!CommonUtil.isEmpty(AppPref.instance().getString("weekStarExtraInfo"))) {
                        JSONObject extraInfoObj = new JSONObject(AppPref.instance().getString("weekStarExtraInfo"));
                        resultGrabExtraObj.put("extraInfo", extraInfoObj);
                    } else {
                        // extraInfo is always present in the reply: the parsed object, or an empty
                        // string when nothing is stored.
                        resultGrabExtraObj.put("extraInfo", "");
                    }
                    resultGrabExtraObj.put("protcolName", AppPref.instance().getString("weekStarProtcolName"));
                    if (jsCallback != null) {
                        /**
                         * 把json对象转义的斜杠\/换回/,用于js端转换;引号等其余转义保留
                         */
                        jsCallback.invokeCallback(resultGrabExtraObj.toString().replace("\\/", "/"));
                    }
                } catch (JSONException e) {
                    LogUtil.error(TAG, "[grabChestResultWebView],error==" + e);
                }
            } else if (TAG_TREASURE.equalsIgnoreCase(weekStarTag)) {
                // Unlike the week-star branch, grabUserList is parsed here as an object and
                // info_vec as an array.
                try {
                    //拿缓存
                    resultGrabExtraObj.put("treasureID", AppPref.instance().getString("treasureID"));
                    resultGrabExtraObj.put("band", AppPref.instance().getString("band"));
                    if (!TextUtils.isEmpty(AppPref.instance().getString("infoVector"))) {
                        JSONArray infoVecArray = new JSONArray(AppPref.instance().getString("infoVector"));
                        resultGrabExtraObj.put("info_vec", infoVecArray);
                    }
                    // treasureInfo is parsed with no emptiness check. If the stored text is empty
                    // or invalid, the JSONException skips the callback, and the partly built
                    // object is still returned below.
                    JSONObject treasureInfoObj = new JSONObject(AppPref.instance().getString("treasureInfo"));
                    resultGrabExtraObj.put("treasureInfo", treasureInfoObj);

                    if (!CommonUtil.isEmpty(AppPref.instance().getString("grabUserList"))) {
                        JSONObject grabUserObj = new JSONObject(AppPref.instance().getString("grabUserList"));
                        resultGrabExtraObj.put("grabUserList", grabUserObj);
                    }
                    if (!CommonUtil.isEmpty(AppPref.instance().getString("extraInfo"))) {
                        JSONObject extraInfoObj = new JSONObject(AppPref.instance().getString("extraInfo"));
                        resultGrabExtraObj.put("extraInfo", extraInfoObj);
                    } else {
                        resultGrabExtraObj.put("extraInfo", "");
                    }
                    resultGrabExtraObj.put("protcolName", AppPref.instance().getString("protcolName"));
                    if (jsCallback != null) {
                        jsCallback.invokeCallback(resultGrabExtraObj.toString().replace("\\/", "/"));
                    }
                } catch (JSONException e) {
                    LogUtil.error(TAG, "[grabChestResultWebView],error==" + e);
                }
            }
            if (LogUtil.isDebugEnabled()) {
                LogUtil.debug(TAG, "grabChestResultWebView finish,object::" + resultGrabExtraObj.toString().replace("\\/", "/"));
            }

            // The same slash un-escaping is applied to the return value, then JsonParser2 wraps
            // the text as a JSON string.
            return JsonParser2.toJson(resultGrabExtraObj.toString().replace("\\/", "/"));
        }
    };

    /**
     * Creates the event binder once, on first bind, and reuses it. onEventUnBind only unbinds if a
     * binder exists.
     */
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new DataModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private IApiMethod needUpdateCurPaoSaoTeamInfoMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "needUpdateCurPaoSaoTeamInfo";
        }

        // Asks ProxyCore to run its team-info command and answers an empty string at once.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            CoreManager.getCore(ProxyCore.class).execute("cmdUserPaoSaoGroupInfo");
            if (jsCallback != null) {
                jsCallback.invokeCallback("");
            }
            return "";
        }

    };

    //显示和隐藏自己
    private IApiModule.IApiMethod userStatusSwitchMethod = new IApiMethod() {
        public String methodName() {
            return "userStatusSwitch";
        }

        // Only when logged in: type 0 shows the user, type 1 hides them, other types do nothing.
        // The callback always gets an empty string, even when logged out or when type is missing.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info("data", "userStatusSwitch");

            if (LoginUtil.isLogined()) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    int type = jsonObject.getInt("type"); // 0 show, 1 hide

                    switch (type) {
                        case 0:
                            CoreManager.getCore(ProxyCore.class).execute("cmdShowYourself", "");
                            break;
                        case 1:
                            CoreManager.getCore(ProxyCore.class).execute("cmdHideYourself", "");
                            break;
                    }

                } catch (JSONException e) {
                    LogUtil.error("data", "userStatusSwitch json error");
                }
            }

            if (jsCallback != null) jsCallback.invokeCallback("");

            return "";
        }

    };

    //上麦下麦，排队
    private IApiModule.IApiMethod speekSwitchMethod = new IApiMethod() {
        public String methodName() {
            return "speekSwitch";
        }

        // Runs a mic command by type: 0 applies to speak, 1 cancels waiting, 2 ends speaking,
        // other values do nothing. Unlike userStatusSwitch there is no login check, and the
        // empty-string answer is always given.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info("data", "speekSwitch");


            try {
                JSONObject jsonObject = new JSONObject(param);
                int type = jsonObject.getInt("type"); // 0 上麦, 1 取消排队, 2 下麦

                switch (type) {
                    case 0:
                        CoreManager.getCore(ProxyCore.class).execute("cmdApplyForSpeaking", "");
                        break;
                    case 1:
                        CoreManager.getCore(ProxyCore.class).execute("cmdCancelWaitting", "");
                        break;
                    case 2:
                        CoreManager.getCore(ProxyCore.class).execute("cmdEndSpeaking", "");
                        break;
                }

            } catch (JSONException e) {
                LogUtil.error("data", "speekSwitch json error");
            }


            if (jsCallback != null) jsCallback.invokeCallback("");

            return "";
        }

    };

    //批量获取关注状态接口
    private IApiModule.IApiMethod batchQueryFollowStatusMethod = new BatchQueryFollowStatusMethod(this);

    /**
     * One-shot listener for a batch follow-status query. It answers its captured callback on the
     * first matching event and cancels anything queued on mainHandler under itself as token.
     */
    class EventObject2 implements EventCompat {

        private EventBinder eventBinder;

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject2$$EventBinder();
            }
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }

        /**
         * Fixed per query, so several queries in flight each answer their own page callback.
         */
        private final IJsCallback jsCallback;

        EventObject2(IJsCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        /**
         * Unregisters first so it handles only one event, then drops main-handler messages tagged
         * with this object.
         */
        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(QueryBookAnchorBatchResultEvent event) {
            long uid = event.getUid();
            Map friendList = event.getFriendList();

            // unreg first
            CoreManager.removeClient(this);
            // removeCallbacksAndMessages with this object as token removes only what was posted
            // with that same token, such as a pending timeout for this query.
            mainHandler.removeCallbacksAndMessages(this);

            LogUtil.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);

            // Answers only for the current logged-in uid. Results for another or a zero uid are
            // dropped silently, and this listener is already gone by then.
            if (uid != 0 && uid == LoginUtil.getUid()) {
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = friendList;
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
            }
        }
    }

    /**
     * Bound to the main looper and shared with the listener objects. They use themselves as tokens
     * so each can cancel only its own posted work.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    Runnable timeoutTask;
    Runnable pendingTask;
    /**
     * Read by release, which unregisters this id from WebBusCore when the page goes away.
     */
    String registeredWebId;

    /**
     * 注册js端的webbus
     */
    private IApiModule.IApiMethod webBusRegisterMethod = new WebBusRegisterMethod(this);


    /**
     * 反注册js端的webbus
     */
    private IApiModule.IApiMethod webBusUnRegisterMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusUnRegister";
        }

        // Unregisters a web id from WebBusCore and reports the core's return code. Without a webid
        // key, or without the core, the default result is answered.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(methodName(), "param:" + param);
            ResultData result = new ResultData();
            try {
                JSONObject paraObj = new JSONObject(param);
                if (paraObj.has("webid") && CoreManager.getCore(WebBusCore.class) != null) {
                    result.code = CoreManager.getCore(WebBusCore.class).unRegister(paraObj.optString("webid"));
                }
            } catch (Throwable throwable) {
                LogUtil.error(methodName(), "error=" + throwable);
            }
            String resultString = JsonParser2.toJson(result);
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + resultString + "'");
            }
            return resultString;
        }
    };

    /**
     * 处理web的回调
     */
    private IApiModule.IApiMethod webBusCallBackMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusCallBack";
        }

        // Hands a callback context and its optional param (empty string if absent) back to
        // WebBusCore. The core's code is answered to the page.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(methodName(), "param:" + param);
            ResultData result = new ResultData();
            try {
                JSONObject paraObj = new JSONObject(param);
                if (paraObj.has("webBusContext") && CoreManager.getCore(WebBusCore.class) != null) {
                    result.code = CoreManager.getCore(WebBusCore.class)
                            .callBack(paraObj.optString("webBusContext"), paraObj.optString("param", ""));
                }
            } catch (Throwable throwable) {
                LogUtil.error(methodName(), "error=" + throwable);
            }
            String resultString = JsonParser2.toJson(result);
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + resultString + "'");
            }
            return resultString;
        }
    };

    /**
     * 处理web的消息
     */
    private IApiModule.IApiMethod webBusInvokeMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusInvoke";
        }

        // Forwards a web-bus call to WebBusCore. With both webid and method present, the call goes
        // with the page callback. With method only, it goes without a request. With neither, code
        // -1 is answered.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(methodName(), "param:" + param);
            ResultData result = new ResultData();
            result.code = -1;
            try {
                JSONObject paraObj = new JSONObject(param);
                if (paraObj.has("webid") && paraObj.has("method") && CoreManager.getCore(WebBusCore.class) != null) {
                    result.code = CoreManager.getCore(WebBusCore.class)
                            .invoke(paraObj.optString("webid"), paraObj.optString("method"), paraObj.optJSONObject("param"), jsCallback);
                } else if (paraObj.has("method")) {

                    //服务不需要request的情况
                    result.code = CoreManager.getCore(WebBusCore.class)
                            .invokeWithoutRequest(paraObj.optString("method"), paraObj.optJSONObject("param"));
                }
            } catch (Throwable throwable) {
                LogUtil.error(methodName(), "error=" + throwable);
            }
            // CODE_ASYNC means the core answers later through the jsCallback it received. This
            // module then sends nothing and returns an empty string.
            if (result.code != WebBusResult.CODE_ASYNC) {
                String resultString = JsonParser2.toJson(result);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + resultString + "'");
                }
                return resultString;
            }
            return "";
        }
    };

    private IApiModule.IApiMethod webBusSendYYPMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "webBusSendYYP";
        }

        // Sends a YYP request through WebBusCore once all five keys are present. The callback goes
        // as a WeakReference, so the core's reference alone does not keep it alive. The immediate
        // answer is always the default result, and the callback is not called here.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            LogUtil.info(methodName(), "param:" + param);
            ResultData result = new ResultData();
            try {
                JSONObject paraObj = new JSONObject(param);
                // has() only checks presence. A non-integer reqmax and the like makes getInt
                // throw, which is logged and leaves the default result.
                if (paraObj.has("reqmax") && paraObj.has("reqmin")
                        && paraObj.has("rspmax") && paraObj.has("rspmin")
                        && paraObj.has("param") && CoreManager.getCore(WebBusCore.class) != null) {
                    CoreManager.getCore(WebBusCore.class)
                            .sendYYP(
                                    paraObj.getInt("reqmax"),
                                    paraObj.getInt("reqmin"),
                                    paraObj.getString("param"),
                                    paraObj.getInt("rspmax"),
                                    paraObj.getInt("rspmin"),
                                    new WeakReference<IJsCallback>(jsCallback));
                }
            } catch (Throwable throwable) {
                LogUtil.error(methodName(), "error=" + throwable);
            }
            String resultString = JsonParser2.toJson(result);
            return resultString;
        }
    };

    public IApiModule.IApiMethod getChickenRecordShowMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getChickenRecordShow";
        }

        // Reads the per-user show flag, defaulting to 1. The callback gets {"show":n}, while the
        // return is a default ResultData without the flag.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject object = new JSONObject();
                // The preference key is the uid followed by the suffix, so uid 123 reads
                // "123ChickenRecordShow" and each account keeps its own flag.
                object.put("show", AppPref.instance().getInt(LoginUtil.getUid() + "ChickenRecordShow", 1));
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + object.toString() + "'");
                }
                return JsonParser2.toJson(resultData);
            } catch (JSONException e) {
                e.printStackTrace();
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
                return JsonParser2.toJson(resultData);
            }
        }
    };

    public IApiModule.IApiMethod setChickenRecordShowMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "setChickenRecordShow";
        }

        // Stores the per-user show flag under the same uid-prefixed key getChickenRecordShow
        // reads. A missing show value stores 1. Invalid JSON stores nothing but still answers the
        // default result.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                int show = new JSONObject(param).optInt("show", 1);
                AppPref.instance().putInt(LoginUtil.getUid() + "ChickenRecordShow", show);
                if (jsCallback != null) {
                    LogUtil.info(TAG, "'" + JsonParser2.toJson(resultData) + "'");
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
                return JsonParser2.toJson(resultData);
            } catch (JSONException e) {
                e.printStackTrace();
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
                return JsonParser2.toJson(resultData);
            }
        }
    };

    private IApiModule.IApiMethod batchQueryFollowStatusV2Method = new BatchQueryFollowStatusV2Method(this); //批量获取关注状态接口

    /**
     * h5 向客户端注册推送
     */
    private IApiModule.IApiMethod registerPushMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "registerPush";
        }

        // Forwards the raw parameter to the push-register hook when one is set. The callback and
        // the return both get the method name as the answer.
        @Override
        public String invoke(String param,
                             IJsCallback jsCallback,
                             Context context) {
            if (pushCallback != null) {
                LogUtil.info(TAG, "mh5RegisterPushMethod invoke, param: %s", param);
                pushCallback.onPushRegister(param);
            } else {
                LogUtil.error(TAG, "mh5RegisterPushMethod invoke, h5 register callback is null");
            }
            if (jsCallback != null) {
                jsCallback.invokeCallback(methodName());
            }
            return methodName();
        }
    };

    /**
     * Must be called before the page calls registerPush; until then registration requests are only
     * logged.
     */
    public void setPushCallback(IPushRegisterCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    /**
     * One-shot batch follow-status listener like EventObject2. It converts the Boolean follow
     * flags to 1 or 0 before answering, and answers only for the current logged-in uid.
     */
    class EventObjectV2 implements EventCompat {

        private EventBinder eventBinder;

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObjectV2$$EventBinder();
            }
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }

        private final IJsCallback jsCallback;

        EventObjectV2(IJsCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(QueryBookAnchorBatchResultEvent event) {
            long uid = event.getUid();
            Map friendListModel = event.getFriendList();
            // A missing map counts as empty, so the page still gets code 0 with empty data for its
            // own uid.
            if (friendListModel == null) {
                friendListModel = new HashMap<>();
            }

            // 把Boolean转成1/0
            Map<Object, Integer> friendList = new HashMap<>();
            Set<Map.Entry> friendListModelEntry = friendListModel.entrySet();
            Iterator<Map.Entry> iterator = friendListModelEntry.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                // true becomes 1 and false becomes 0, keeping the keys. The map {1001:true,
                // 1002:false} becomes {1001:1, 1002:0}.
                int value = (Boolean) entry.getValue() ? 1 : 0;
                friendList.put(entry.getKey(), value);
            }

            // unreg first
            CoreManager.removeClient(this);
            // As in EventObject2, unregisters and cancels its own main-handler work before
            // answering, so a late timeout cannot fire for this query.
            mainHandler.removeCallbacksAndMessages(this);

            LogUtil.info(TAG, "EventObjectV2 onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendListModel);

            if (uid != 0 && uid == LoginUtil.getUid()) {
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = friendList;
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
            }
        }
    }

    private IApiModule.IApiMethod getVipInfoMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getVipInfo";
        }

        // Builds credit, yy number, level and nickname from the cached login user info, all as
        // strings. It answers only through the return value; the callback is never called.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
                // With no cached login user the answer is code -1 and no data.
                if (userInfo == null) {
                    resultData.code = -1;
                    return JsonParser2.toJson(resultData);
                }
                Map<String, String> vipInfo = new HashMap<>();
                vipInfo.put("credit", userInfo.credits + "");
                vipInfo.put("number", userInfo.yyId + "");
                // The level is derived from credits by CreditLevelUtil, not stored.
                vipInfo.put("level", CreditLevelUtil.getLevelByCredits(userInfo.credits) + "");
                vipInfo.put("nickname", userInfo.nickName);
                resultData.data = vipInfo;
                resultData.msg = "";
                resultData.code = 0;

            } catch (Exception e) {
                LogUtil.logException(TAG, e);
                resultData.code = -1;
            }
            return JsonParser2.toJson(resultData);
        }
    };

    private IApiModule.IApiMethod deviceDataMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "deviceData";
        }

        // Returns the login SDK's device data as JSON, and sends the same text to the callback
        // inside single quotes.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            String  data = LoginSdkWrapper.Companion.getSdk().getDeviceData();
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
            }
            return JsonParser2.toJson(data);
        }
    };

    private IApiModule.IApiMethod getAbTestValueMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getAbTestValue";
        }

        // Looks up an A/B test value by key. A found value answers code 1 with it as data. An
        // empty key, or no value, answers code 0 with data "0". The answer goes only through the
        // callback.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject object = new JSONObject(param);
                String key = object.optString("key");
                String abTestValue = null;
                if (!CommonUtil.isEmpty(key)) {
                    abTestValue = AbTestManager.getInstance().getValue(key);
                }
                LogUtil.info(TAG, "abTestValue:" + abTestValue);
                if (CommonUtil.isEmpty(abTestValue)) {
                    resultData.data = "0";
                    resultData.code = 0;
                } else {
                    resultData.data = abTestValue;
                    resultData.code = 1;
                }
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
            } catch (Throwable throwable) {
                resultData.code = 0;
                resultData.msg = throwable.getMessage();
                String resultString = JsonParser2.toJson(resultData);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + resultString + "'");
                }
            }
            // Always an empty string. Callers must use the callback to get the value.
            return "";
        }


    };
    /**
     * Preference key under which checkinStatus stores the page-reported status.
     */
    private static final String CHECKIN_STATUS_KEY = "user_checkin_status";

    private IApiModule.IApiMethod checkinStatusMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "checkinStatus";
        }

        // Stores the status string, or an empty string if absent, and answers code 1 through the
        // callback. Only unparsable input answers code 0 with the error message. The return value
        // is always empty.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject object = new JSONObject(param);
                String status = object.optString("status");
                AppPref.instance().putString(CHECKIN_STATUS_KEY, status);
                resultData.code = 1;
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
            } catch (Throwable throwable) {
                resultData.code = 0;
                resultData.msg = throwable.getMessage();
                String resultString = JsonParser2.toJson(resultData);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + resultString + "'");
                }
            }
            return "";
        }

    };

    private IApiModule.IApiMethod getNotificationPermissionMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getNotificationPermission";
        }

        // Reports whether notifications are enabled as data "1" or "0", with code 1, through the
        // callback only. The permission is read before the try block, so a failure there is not
        // caught by it.
        @Override
        public String invoke(String param, IJsCallback jsCallback, Context context) {
            ResultData resultData = new ResultData();
            boolean hasPermission = NotificationPermissionUtil.isNotificationEnabled();
            try {
                resultData.code = 1;
                resultData.data = hasPermission ? "1" : "0";
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
            } catch (Throwable throwable) {
                resultData.code = 0;
                resultData.msg = throwable.getMessage();
                String resultString = JsonParser2.toJson(resultData);
                if (jsCallback != null) {
                    jsCallback.invokeCallback("'" + resultString + "'");
                }
            }
            return "";
        }

    };

    // 家长模式下弹出提示框
    private void showLinkDialog(Context context) {
        // Does nothing without a context. The manager is created on first use with that context
        // and reused for later dialogs.
        if (context != null) {
            if (dialogLinkManager == null) {
                dialogLinkManager = new DialogLinkManager(context);
            }
            // Skips a new dialog while one is already showing, so repeated blocked sends do not
            // stack dialogs or repeat the statistic.
            if (!dialogLinkManager.isShowing()) {
                StatisticCore statisticCore = CoreManager.getCore(StatisticCore.class);
                statisticCore.sendEventStatistic(LoginUtil.getUid(), "51412", "0004");
                ParentsModeDialogTip dialogTip = new ParentsModeDialogTip();
                // Title, message and button text come from ParentsModeDialogTip. The OK listener
                // only dismisses the dialog; nothing else happens on confirm.
                dialogLinkManager.showOkDialog(dialogTip.getTitle(), dialogTip.getMessage(), dialogTip.getButtonText(), false, false,
                        new DialogLinkManager.OkDialogListener() {
                            @Override
                            public void onOk() {
                                dialogLinkManager.dismiss();
                                return;
                            }
                        });
            }
        }
    }

    /**
     * Created lazily by showLinkDialog and kept for the module's lifetime.
     */
    private DialogLinkManager dialogLinkManager;
    /**
     * Created lazily by onEventBind and used by onEventUnBind; it stays null until the first bind.
     */
    private EventBinder eventBinder;
}
