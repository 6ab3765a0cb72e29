/*
 * Checks the ui module's page-facing methods through JsModuleFinder("ui"), using one proxy object
 * as the whole page: it implements the web API, UIDelegateEx, settings and WebView-method
 * interfaces at once. The proxy returns a real WebView for getWebView and records every other call
 * as its name plus rendered arguments in a blocking queue, because calls handed to a worker thread
 * arrive after invoke returns. Events posted on EventManager and PluginBus are collected for the
 * whole test and disposed afterwards, so tests compare the latest event, the latest callback or
 * the next page call. uiParam builds params with a different context or no delegate to reach the
 * activity and failure branches.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.yy.live.basic.LiveFloatWindowState;
import com.yy.mobile.EventManager;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.plugin.main.events.UploadEndEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.utils.js.delegate.JsSettingsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreManager;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.plugincenter.PluginCenterCore;
import com.yymobile.core.setting.SettingCore;
import com.yymobile.core.shake.ShakeCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ui module's pages, navigation bar, layout, screen facts, photos and live-room events. */
@RunWith(RobolectricTestRunner.class)
public class UiPageAndScreenTest {
    private final List<String> callbacks = new ArrayList<>();
    /**
     * Everything posted on EventManager during the test; lastEvent reads the newest.
     */
    private final List<Object> events = new ArrayList<>();
    private final List<Object> pluginEvents = new ArrayList<>();
    /**
     * A blocking queue so the test thread can wait for calls that the module hands to another
     * thread.
     */
    private final BlockingQueue<String> pageCalls = new LinkedBlockingQueue<>();
    private final IApiModule.IJsCallback callback = new IApiModule.IJsCallback() { // not lambda: events carry it
        @Override
        public void invokeCallback(String result) {
            callbacks.add(result);
        }
    };
    /**
     * Holds the bus subscriptions so tearDown can dispose them and later tests do not append to
     * this instance's lists.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private FragmentActivity activity;
    private WebView webView;
    private Object page;
    private UiJsParam param;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        subscriptions.add(EventManager.getDefault().events().subscribe(events::add));
        subscriptions.add(PluginBus.INSTANCE.get().events().subscribe(pluginEvents::add));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        webView = new WebView(activity);
        page = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IJsSupportWebApi.class,
                UIDelegateEx.class, JsSettingsDelegate.class, IWebviewCommonMethod.class}, (proxy, m, args) -> {
            // The real WebView is returned so setWebviewUA changes settings the test can read
            // back.
            if (m.getName().equals("getWebView")) {
                return webView;
            }
            // The arguments are cloned before rendering so the caller's array is left untouched;
            // callbacks become "callback", strings and JSONObjects print as they are, anything
            // else as JSON.
            Object[] shown = args == null ? new Object[0] : args.clone();
            for (int i = 0; i < shown.length; i++) {
                shown[i] = shown[i] instanceof IApiModule.IJsCallback ? "callback"
                        : shown[i] instanceof String || shown[i] instanceof JSONObject ? shown[i] : JsonParser2.toJson(shown[i]);
            }
            pageCalls.add(m.getName() + Arrays.toString(shown));
            return null;
        });
        param = uiParam(activity, (UIDelegateEx) page);
    }

    @After
    public void tearDown() {
        subscriptions.dispose();
    }

    /**
     * The proxy page always fills the web API and WebView-method slots; passing a null delegate
     * makes the module fall back to the context itself, such as finishing the activity.
     */
    private UiJsParam uiParam(Context context, UIDelegateEx delegate) {
        UiJsParam p = new UiJsParam();
        p.setContextHolder(new WeakReference<>(context));
        p.setJsWebApiRef(new WeakReference<>((IJsSupportWebApi) page));
        p.setJsDelegate(delegate);
        p.setWebViewMethodRef(new WeakReference<>((IWebviewCommonMethod) page));
        return p;
    }

    private String call(String method, String json) {
        return call(method, json, param);
    }

    private String call(String method, String json, UiJsParam with) {
        return new JsModuleFinder("ui").invoke(method, json, callback, with);
    }

    /** The next call the page got; calls handed to a worker thread arrive a little later. */
    private String nextPageCall() throws InterruptedException {
        // Returns null if nothing arrives within five seconds, which fails the comparison rather
        // than hanging.
        return pageCalls.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Renders an event as its simple class name and JSON, for example "CloseWeekStarWebEvent
     * {\"tag\":\"weekstarclose\"}".
     */
    private String lastEvent() {
        Object event = events.get(events.size() - 1);
        return event.getClass().getSimpleName() + " " + JsonParser2.toJson(event);
    }

    private String lastCallback() {
        return callbacks.get(callbacks.size() - 1);
    }

    @Test
    public void closeAndOpenPagesAndWindows() throws Exception {
        // Each method posts its event and answers code 0, both returned and through the callback
        // in single quotes.
        String[][] posts = {{"onCloseTaskWebDialog", "CloseTaskWebDialogEvent {}"}, {"closeWebPage", "CloseWebPageEvent {}"},
                {"closeWeekStarWeb", "CloseWeekStarWebEvent {\"tag\":\"weekstarclose\"}"}, {"hideWebPage", "HideWebPageEvent {}"},
                {"ys_closeTopWebView", "YsCloseTopWebViewEvent {}"}, {"ys_showTopWebView", "YsShowTopWebViewEvent {}"}};
        for (String[] post : posts) {
            assertEquals("{\"code\":0}", call(post[0], "{}"));
            assertEquals(post[1], lastEvent());
            assertEquals("'{\"code\":0}'", lastCallback());
        }
        // These window events carry the page's JSON as a raw string; windowType 2 posts
        // OpenActWindowTypeEvent instead of OpenActWindowEvent.
        call("closeActWindow", "{\"actId\":7}");
        assertEquals("CloseActWindowEvent {\"json\":\"{\\\"actId\\\":7}\"}", lastEvent());
        call("openActWindow", "{\"windowType\":0}");
        assertEquals("OpenActWindowEvent {\"json\":\"{\\\"windowType\\\":0}\"}", lastEvent());
        call("openActWindow", "{\"windowType\":2}");
        assertEquals("OpenActWindowTypeEvent {\"json\":\"{\\\"windowType\\\":2}\"}", lastEvent());
        // topcid arrives as the string "1001" and is still turned into the number 1001.
        call("ys_channelChange", "{\"topcid\":\"1001\",\"subcid\":2002}");
        assertEquals("YsChannelChangeEvent {\"topSid\":1001,\"subSid\":2002}", lastEvent());

        call("closeWebDialog", "{}");
        assertEquals("close[]", nextPageCall());
        // With a delegate, popViewController only asks it to finishActivity and leaves the
        // activity running; without one the activity itself finishes.
        call("popViewController", "{}");
        assertEquals("finishActivity[]", nextPageCall());
        assertFalse(activity.isFinishing());
        assertEquals("{\"code\":0}", call("popViewController", "{}", uiParam(activity, null)));
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity third = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Called from the third activity, closeAllWindow also finishes the other one.
        assertEquals("{\"code\":0}", call("closeAllWindow", "{}", uiParam(third, null)));
        assertTrue(other.isFinishing() && third.isFinishing());
    }

    @Test
    public void navigationBarAndLayout() throws Exception {
        call("hideBackBtn", "{}");
        assertEquals("hideBackBtn[]", nextPageCall());
        call("hideNobleRightButton", "{}");
        // The two noble-button calls reach the page under names ending in "More".
        assertEquals("hideNobleRightButtonMore[]", nextPageCall());
        call("showNobleRightButton", "{}");
        assertEquals("showNobleRightButtonMore[]", nextPageCall());
        call("setNavigationBarTitle", "{\"title\":\"Week star\"}");
        assertEquals("setNavigationBarTitle[Week star]", nextPageCall());
        // These four pass the page's raw JSON string and the callback straight to the page.
        for (String method : new String[]{"setNavigationBar", "setNavigationBarAppearance", "setNavigationRightButton",
                "setTitleWithBackground"}) {
            assertEquals("{\"code\":0}", call(method, "{\"title\":\"T\"}"));
            assertEquals(method + "[{\"title\":\"T\"}, callback]", nextPageCall());
        }
        String[][] posts = {{"setLayout", "SetLayoutEvent"}, {"setLayoutPX", "SetLayoutPxEvent"},
                {"setWebViewHeight", "SetWebViewHeightEvent"}, {"setWebViewWidth", "SetWebViewWidthEvent"}};
        for (String[] post : posts) {
            call(post[0], "{\"height\":300}");
            assertEquals(post[1] + " {\"json\":\"{\\\"height\\\":300}\"}", lastEvent());
        }
        call("setWebViewSettings", "{\"textZoom\":120}");
        assertEquals("applySettings[{\"textZoom\":120}]", nextPageCall());
        String userAgent = webView.getSettings().getUserAgentString();
        // The ua value is appended to the WebView's existing user agent, so its leading space
        // separates the two.
        call("setWebviewUA", "{\"ua\":\" App/1\"}");
        assertEquals(userAgent + " App/1", webView.getSettings().getUserAgentString());
        assertEquals("1", lastCallback());
        call("setPullRefreshEnable", "{\"isRefresh\":true}");
        assertEquals("setPullRefreshEnable[true]", nextPageCall());
        call("setPageBackMode", "{\"backMode\":\"1\",\"lastLayerUrl\":\"https://a/1\",\"realHomeUrl\":\"https://a/\"}");
        SettingCore settings = CoreManager.getCore(SettingCore.class);
        assertEquals("1 https://a/1 https://a/", settings.getBackMode() + " " + settings.getLastLayerUrl() + " " + settings.getRealHomeUrl());
        // A parsed filter list answers code 1 and is passed on; unparsable input answers code 0
        // and nothing is passed.
        assertEquals("{\"code\":1}", call("addClientFilter", "{\"filterIdList\":[\"login\"]}"));
        assertEquals("addWebViweClientFilterList[{\"filterIdList\":[\"login\"]}]", nextPageCall());
        assertEquals("{\"code\":0}", call("addClientFilter", "not json"));
        // Both async-WebView queries notify the page with onAsynWebViewQuery, so two such calls
        // are queued.
        assertEquals("1", call("isClientSupportAsynWebView", "{}"));
        assertEquals("0", call("isUsingAsynWebView", "{}"));
        assertEquals("onAsynWebViewQuery[]", nextPageCall());
        assertEquals("onAsynWebViewQuery[]", nextPageCall());
        call("playAnimation", "{\"name\":\"heart\"}");
        assertEquals("playAnimation[{\"name\":\"heart\"}]", nextPageCall());
        call("showProgressWindow", "{\"progress\":50}");
        assertEquals("showProgressWindow[{\"progress\":50}]", nextPageCall());
        call("enableGoBackAndCloseModal", "{\"enable\":true}");
        assertEquals("EnableGoBackEvent {\"enable\":true}", lastEvent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenAndVideoFacts() throws Exception {
        assertEquals("\"{\\\"isLandscape\\\":0}\"", lastCallbackOf("getOrientation"));
        // Both sides are parsed and re-serialized, so the comparison ignores how the numbers were
        // written.
        assertEquals(new JSONObject("{\"w\":360,\"h\":640}").toString(), new JSONObject(unquote(lastCallbackOf("getScreenSize"))).toString());
        assertEquals("{\"w\":720,\"h\":1280}", unquote(lastCallbackOf("getScreenSizePX")));
        assertEquals("{\"screenWidthDp\":360,\"screenHeightDp\":640}", lastCallbackOf("screenWidthHeight"));
        // screenWidthHeight answers the same with only the application as context.
        call("screenWidthHeight", "{}", uiParam(RuntimeEnvironment.getApplication(), (UIDelegateEx) page));
        assertEquals("{\"screenWidthDp\":360,\"screenHeightDp\":640}", lastCallback());

        MediaVideoViewCore video = CoreManager.getCore(MediaVideoViewCore.class);
        // The answers echo the site's values as x, y, w, h and scale, in constructor order.
        video.setVideoViewSite(new VideoViewSite(0, 120, 720, 405, 2));
        assertEquals("{\"x\":0,\"y\":120,\"w\":720,\"h\":405,\"scale\":2}", unquote(lastCallbackOf("getAuxiliaryVideoViewFrame")));
        assertEquals("{\"currentSec\":1,\"videoMode\":2,\"x\":0,\"y\":120,\"w\":720,\"h\":405}", unquote(lastCallbackOf("getCurrentVideoMode")));
        video.setVideoViewSite(new VideoViewSite(0, 0, 0, 0, 0));
        // With an all-zero site the video mode answer starts with currentSec 0.
        assertTrue(unquote(lastCallbackOf("getCurrentVideoMode")).startsWith("{\"currentSec\":0"));

        assertEquals("\"{\\\"result\\\":0}\"", lastCallbackOf("checkOpenLive"));
        CoreManager.getCore(MobileLiveCore.class).setLiveOpen(true);
        assertEquals("\"{\\\"result\\\":1}\"", lastCallbackOf("checkOpenLive"));

        assertEquals("{\"isMinLive\":\"0\"}", unquote(lastCallbackOf("isMinLive")));
        // isMinLive answers "1" only while in a channel and not in the floating window; the static
        // flag is reset afterwards so other tests see the default.
        CoreManager.getChannelCore().joinChannel(1001, 2002, null, null);
        assertEquals("{\"isMinLive\":\"1\"}", unquote(lastCallbackOf("isMinLive")));
        LiveFloatWindowState.isFloatingWindow = true;
        assertEquals("{\"isMinLive\":\"0\"}", unquote(lastCallbackOf("isMinLive")));
        LiveFloatWindowState.isFloatingWindow = false;
    }

    /**
     * Clears earlier answers first, so a stale callback cannot satisfy the assertion.
     */
    private String lastCallbackOf(String method) {
        callbacks.clear();
        call(method, "{}");
        return lastCallback();
    }

    /**
     * Wrapping a JSON string literal in an array and reading element 0 undoes its quoting and
     * escaping, e.g. a quoted "{\"w\":720}" gives {"w":720}.
     */
    private static String unquote(String quoted) throws Exception {
        return new org.json.JSONArray("[" + quoted + "]").getString(0);
    }

    @Test
    public void photosClipboardAndShake() {
        ShadowActivity shadow = shadowOf(activity);
        // Type 1 opens the camera and type 4 the picker, each started for a result with its own
        // request code.
        call("openCameraOrAlbumCommon", "{\"type\":1}");
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " 6101", started.intent.getAction() + " " + started.requestCode);
        call("openCameraOrAlbum", "{\"type\":4}");
        started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + " 3010", started.intent.getAction() + " " + started.requestCode);

        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Starts a chooser, shows a dialog and answers "true"; the result comes later when
        // UploadEndEvent is posted.
        assertEquals("true", new JsModuleFinder("ui").invoke("openCameraOrAlbumForUrl", "{}", first::add, param));
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivityForResult().intent.getAction());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second request is made while the first is still waiting; the first UploadEndEvent
        // answers only the first callback, with code 1 and the URLs, and closes the dialog.
        new JsModuleFinder("ui").invoke("openCameraOrAlbumForUrl", "{}", second::add, param);
        EventManager.getDefault().post(new UploadEndEvent(Arrays.asList("https://img/1.jpg", "https://img/2.jpg")));
        assertEquals(Arrays.asList("'{\"code\":1,\"data\":[\"https:\\/\\/img\\/1.jpg\",\"https:\\/\\/img\\/2.jpg\"],\"message\":\"\"}'"), first);
        assertTrue(second.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The next event answers the second callback; a null list becomes code -1 with empty data.
        EventManager.getDefault().post(new UploadEndEvent(null));
        assertEquals(Arrays.asList("'{\"code\":-1,\"data\":[],\"message\":\"\"}'"), second);
        // After release a new request is answered the same way, so each page's handlers start
        // fresh.
        new JsModuleFinder("ui").release(); // the page closes; the next page gets its own handlers
        List<String> next = new ArrayList<>();
        new JsModuleFinder("ui").invoke("openCameraOrAlbumForUrl", "{}", next::add, param);
        EventManager.getDefault().post(new UploadEndEvent(null));
        assertEquals(second, next);

        assertEquals("", call("previewPhoto", "{}"));
        // The text lands on the clipboard and the callback answers "1".
        call("copyText", "{\"text\":\"room 1001\"}");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("1", lastCallback());

        ShakeCore shake = CoreManager.getCore(ShakeCore.class);
        call("enableShakeService", "{\"enable\":1}");
        assertTrue(shake.isTurnShakeOn());
        call("enableShakeService", "{\"enable\":0}");
        assertFalse(shake.isTurnShakeOn());
    }

    @Test
    public void liveRoomEvents() {
        call("onCompetitionAction", "{\"action\":2}");
        assertEquals("CompetitionActionEvent {\"action\":2}", lastEvent());
        call("openLampLikeEdit", "{}");
        assertEquals("OpenLampLikeEditEvent {}", lastEvent());
        // The page's uid becomes the event's orderId and success becomes its notice.
        call("buyAtmosphereLampSuccess", "{\"uid\":\"order-9\",\"success\":\"Lamp on\"}");
        assertEquals("LampPurchaseEvent {\"orderId\":\"order-9\",\"notice\":\"Lamp on\"}", lastEvent());
        call("onExchangeSuccessToast", "{}");
        assertEquals("ExchangeSuccessToastEvent {}", lastEvent());
        call("onRefreshTaskSystem", "{\"type\":3}");
        assertEquals("RefreshTaskSystemEvent {\"type\":3}", lastEvent());
        call("onStartUpYearPk", "{\"sid\":1001,\"ssid\":2002,\"status\":1}");
        assertEquals("StartUpYearPkEvent {\"sid\":1001,\"ssid\":2002,\"status\":1}", lastEvent());
        call("showTreasureBoxRedPoint", "{\"show\":1}");
        // showTreasureBoxRedPoint goes to PluginBus rather than EventManager, turning show 1 into
        // true under the name playTogether.
        assertEquals("{\"name\":\"playTogether\",\"show\":true}", JsonParser2.toJson(pluginEvents.get(0)));

        // The request body is a JSON string literal whose content is itself JSON.
        String tip = "\"{\\\"delay\\\":30,\\\"message\\\":\\\"Send a gift\\\"}\"";
        AuthSDK.logout();
        // Signed out, the tip is not stored and the call answers null.
        assertNull(call("setLiveRoomTip", tip));
        AuthSDK.login(10001, "user10001");
        call("setLiveRoomTip", tip);
        // Signed in as 10001, the delay and message are stored in the preferences named after that
        // uid.
        SharedPreferences prefs = activity.getSharedPreferences("user_pref_10001", Context.MODE_PRIVATE);
        assertEquals("30 Send a gift", prefs.getInt("reward_notice_time", 0) + " " + prefs.getString("reward_notice_msg", ""));
        AuthSDK.logout();

        // Until a PluginCenterCore is registered, pkCloseRight answers "-1"; with one registered
        // that returns true, the callback gets "0".
        assertEquals("\"-1\"", call("pkCloseRight", "{}"));
        assertEquals("\"-1\"", lastCallback());
        PluginApiRegistry.INSTANCE.registerApi(PluginCenterCore.class, () -> true);
        call("pkCloseRight", "{}");
        assertEquals("\"0\"", lastCallback());
    }

    @Test
    public void errorPaths() {
        // Application context and no delegate: each of these methods answers {"code":-1}.
        UiJsParam noActivity = uiParam(RuntimeEnvironment.getApplication(), null);
        String failed = "{\"code\":-1}";
        for (String method : new String[]{"openCameraOrAlbumCommon", "openCameraOrAlbum", "closeAllWindow", "popViewController",
                "setNavigationRightButton", "isMinLive", "hideBackBtn", "setTitleWithBackground"}) {
            assertEquals(method, failed, call(method, "{\"type\":1}", noActivity));
        }
        callbacks.clear();
        // screenWidthHeight still answers code 0 here, and getScreenSizePX answers null, but
        // neither calls back.
        assertEquals("{\"code\":0}", call("screenWidthHeight", "{}", noActivity));
        assertNull(call("getScreenSizePX", "{}", noActivity));
        assertTrue(callbacks.isEmpty());
        assertEquals(failed, call("checkOpenLive", "{}", new UiJsParam()));
        assertEquals("false", call("openCameraOrAlbumForUrl", "{}", new UiJsParam()));
        assertEquals("false", call("openCameraOrAlbumForUrl", "{}", noActivity));
        // With no callback these calls must finish without failing.
        for (String method : new String[]{"setWebviewUA", "showProgressWindow", "copyText"}) { // the page gave no callback
            new JsModuleFinder("ui").invoke(method, "{\"text\":\"t\"}", null, uiParam(activity, null));
        }

        // Unparsable input answers {"code":-1} for these, while enableShakeService adds an error
        // message and setWebviewUA answers "0".
        for (String method : new String[]{"openCameraOrAlbumCommon", "playAnimation", "setPullRefreshEnable", "showProgressWindow"}) {
            assertEquals(method, failed, call(method, "not json"));
        }
        assertEquals("{\"code\":-1,\"msg\":\"error\"}", call("enableShakeService", "not json"));
        assertEquals("0", call("setWebviewUA", "not json"));
        // copyText without a text calls back "0" instead of "1".
        call("copyText", "{}");
        assertEquals("0", lastCallback());

        // A type value neither method knows is answered with this message naming the method, and
        // nothing is started.
        String unknown = "{\"code\":-1,\"data\":\"stop invoke %s,type not found.\"}";
        assertEquals(String.format(unknown, "openCameraOrAlbumCommon"), call("openCameraOrAlbumCommon", "{\"type\":9}"));
        assertEquals(String.format(unknown, "openCameraOrAlbum"), call("openCameraOrAlbum", "{\"type\":9}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of the failing calls reached the page.
        assertTrue(pageCalls.isEmpty());
    }
}
