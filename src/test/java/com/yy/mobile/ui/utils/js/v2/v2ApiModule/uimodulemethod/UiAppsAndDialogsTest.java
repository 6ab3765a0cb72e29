/*
 * Drives the ui JavaScript module the way a web page does: every call goes through
 * JsModuleFinder("ui").invoke with a JSON string, a callback that records each answer, and a
 * UiJsParam holding the current context. start gives each test a fresh activity, signs out, and
 * runs RxJava's io work on the calling thread, so work handed to io has finished when invoke
 * returns. call then idles the main looper, so dialogs, toasts and started activities exist before
 * a test checks them. Tests switch the context to the application (withoutActivity) or install a
 * recording UIDelegateEx (withDelegateEx) to reach the other branches, then read back started
 * intents, shown dialogs, bus events and callback strings.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.unionyy.mobile.meipai.api.YY2MPGoToLiveRoom;
import com.unionyy.mobile.meipai.api.YY2MPGoToPersonalCenter;
import com.yy.mobile.CoreManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.model.constant.FeatureSwitches;
import com.yy.mobile.plugin.main.events.GetBackPasswordResultEvent;
import com.yy.mobile.plugin.main.events.OrderStatusChangeEvent;
import com.yy.mobile.plugin.main.events.PluginLaunchEvent;
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdaptConstants;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.ThreeButtonClickListener;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.download.DownloadInfo;
import com.yymobile.core.statistic.StatisticCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ui module's other apps and pages, dialogs and toasts, pay, account and tokens as a page calls them: through the start and JsModuleFinder("ui"). */
@RunWith(RobolectricTestRunner.class)
public class UiAppsAndDialogsTest {
    /**
     * The answer a dialog sends when the button at index 1 is chosen without error;
     * JSONObject.quote wraps it because the dialogs hand their result to the page as a quoted,
     * escaped JSON string rather than raw JSON.
     */
    private static final String OK = JSONObject.quote("{\"index\":1,\"error\":\"\"}");

    private Application app;
    private FragmentActivity activity;
    private UiJsParam param;
    /**
     * Every answer the module sends back, in order; call clears it first, so index 0 is always the
     * first answer of the latest call.
     */
    private final List<String> callbacks = new ArrayList<>();
    private final IApiModule.IJsCallback callback = callbacks::add;
    /** What the page's delegate (a UIDelegateEx) was asked: method name, then its arguments. */
    private final List<Object> asked = new ArrayList<>();
    /**
     * The proxy delegate stores the listener from whichever thread calls it, and the test thread
     * polls for it, so volatile makes that write visible to the polling loop.
     */
    private volatile ThreeButtonClickListener threeButtons;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Runs the plugin's setup on the test application before any module method is reached.
        PluginUnionMain.onLoad(app);
        // Sign-in state outlives a test, so each test starts signed out even when an earlier one
        // called AuthSDK.login.
        AuthSDK.logout();
        // The trampoline scheduler runs io work at once on the thread that schedules it, which
        // keeps results synchronous with invoke.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        param = new UiJsParam();
        param.setContextHolder(new WeakReference<>(activity));
    }

    @After
    public void stop() {
        // Restores the default schedulers so the trampoline override does not carry over into
        // other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * invoke returns the method's synchronous answer; idling afterwards lets work the module
     * posted to the main thread run before the caller asserts on it.
     */
    private String call(String method, String json) {
        callbacks.clear();
        String result = new JsModuleFinder("ui").invoke(method, json, callback, param);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Leaves the module the application instead of an activity; the tests expect activity-bound
     * methods to answer {"code":-1} here.
     */
    private void withoutActivity() {
        param.setContextHolder(new WeakReference<>(app));
    }

    private void withDelegateEx() {
        // A dynamic proxy stands in for the delegate: each call is recorded as its name followed
        // by its arguments, and null is returned, so tests can compare the whole list against
        // Arrays.asList("showToast", "hey", 1).
        param.setJsDelegate((UIDelegateEx) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UIDelegateEx.class}, (proxy, m, args) -> {
                    asked.add(m.getName());
                    asked.addAll(args == null ? Arrays.asList() : Arrays.asList(args));
                    // When the last argument is a three-button listener it is kept, so the test
                    // can click a button as the delegate's dialog would.
                    if (args != null && args[args.length - 1] instanceof ThreeButtonClickListener) {
                        threeButtons = (ThreeButtonClickListener) args[args.length - 1];
                    }
                    return null;
                }));
    }

    /**
     * getNextStartedActivity consumes what it returns, so successive calls yield later intents and
     * null once none are left; tests use that null to show nothing was started.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails the test unless the latest dialog is still showing; the cast fails if that dialog is
     * not an AlertDialog.
     */
    private static AlertDialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * Click handlers may post to the main thread, so the looper is idled before callbacks or
     * dialog state are checked.
     */
    private static void tap(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and joins the text of every visible, non-empty TextView with
     * a trailing "|"; a dialog titled "Sure?" with message "Delete" and buttons "No" and "Yes"
     * gives "Sure?|Delete|No|Yes|", because buttons are TextViews too.
     */
    private static String texts(View view) {
        boolean shows = view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0;
        StringBuilder texts = new StringBuilder(shows ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void gotoNavigatesToTheRouteOfTheUri() throws Exception {
        // Sets up ARouter by hand: the interceptor service route is registered as a provider, and
        // "/host/page" maps to FragmentActivity so navigation has something to start.
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/arouter/service/interceptor",
                RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class, "/arouter/service/interceptor", "arouter", 0, 0)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/host/page",
                RouteMeta.build(RouteType.ACTIVITY, FragmentActivity.class, "/host/page", "host", 0, 0)));
        // afterInit is not public, so it is called by reflection; it is the step ARouter's own
        // startup runs after init, and navigation is tried only after it.
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);

        assertEquals("{\"code\":0}", call("goto", "{\"uri\":\"app://x/host/page\"}"));
        assertEquals(FragmentActivity.class.getName(), started().getComponent().getClassName());
        withoutActivity();
        assertEquals("{\"code\":-1}", call("goto", "{\"uri\":\"app://x/host/page\"}"));
        // Without an activity the failure is both returned and sent through the callback, wrapped
        // in single quotes.
        assertEquals("'{\"code\":-1}'", callbacks.get(0));
    }

    @Test
    public void browserSettingsPayOrderMeipaiAndMiPagesStartTheirIntents() {
        call("gotoBrowser", "{\"url\":\"https://example.com/a\"}");
        assertEquals("https://example.com/a", started().getDataString());
        call("openSettings", "{}");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started().getAction());
        // categoryId goes into the intent as the string "3" it was given, not as a number.
        call("gotoPayOneOrder", "{\"userInfo\":\"u\",\"serviceInfo\":\"s\",\"categoryId\":\"3\"}");
        Intent order = started();
        assertEquals("PLAY_TOGETHER_START", order.getAction());
        assertEquals("3", order.getStringExtra("categoryId"));
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToLiveRoom.class, new YY2MPGoToLiveRoom());
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToPersonalCenter.class, new YY2MPGoToPersonalCenter());
        // The mtec and mtmv routes each start an intent carrying the route unchanged once their
        // plugin APIs are registered; an https route starts nothing.
        call("openMeiPaiRouteUrl", "{\"route\":\"mtec://mtlive/lives?id=7\"}");
        assertEquals("mtec://mtlive/lives?id=7", started().getDataString());
        call("openMeiPaiRouteUrl", "{\"route\":\"mtmv://user?uid=8\"}");
        assertEquals("mtmv://user?uid=8", started().getDataString());
        call("openMeiPaiRouteUrl", "{\"route\":\"https://example.com\"}");
        assertNull(started());
        // MiWebUri takes the bare URL rather than a JSON object.
        call("MiWebUri", "https://example.com/mi?x=1");
        assertEquals("https://example.com/mi?x=1", started().getDataString());
        // Signed in and inside channel 1001/2002, with only mi.example.com listed as a token host.
        AuthSDK.login(10001, "u"); // in a channel: the token goes only to a host the host app trusts
        com.yymobile.core.CoreManager.getChannelCore().joinChannel(1001, 2002, null, null);
        FeatureSwitches.setTokenHosts("mi.example.com");
        // A host not in the list gets the URL unchanged.
        call("MiWebUri", "https://example.com/mi?x=1");
        assertEquals("https://example.com/mi?x=1", started().getDataString());
        call("MiWebUri", "https://mi.example.com/mi?x=1");
        // The trusted host gets sid, ssid and a token appended with "&", since the URL already has
        // "?x=1"; only the prefix is compared because the token value after "web-" varies.
        assertTrue(started().getDataString().startsWith("https://mi.example.com/mi?x=1&sid=1001&ssid=2002&token=web-"));

        withoutActivity();
        assertEquals("{\"code\":-1}", call("gotoBrowser", "{\"url\":\"https://example.com/a\"}"));
        // openSettings reports its failure as code 1 with a message, unlike the -1 the other
        // methods use, and neither call starts anything.
        assertEquals("{\"code\":1,\"msg\":\"open gps location setting page failed!\"}", call("openSettings", "{}"));
        assertNull(started());
    }

    @Test
    public void checkIsInstallAnswersOneOnlyForAnInstalledPackage() {
        // The values sent are ignored: each package name comes back as 1 if installed and 0 if
        // not, so the sent 0 becomes 1 and 7 becomes 0.
        String answer = "{\"" + app.getPackageName() + "\":1,\"no.such.app\":0}";
        assertEquals(answer, call("checkIsInstall", "{\"" + app.getPackageName() + "\":0,\"no.such.app\":7}"));
        assertEquals("'" + answer + "'", callbacks.get(0));
        assertTrue(call("checkIsInstall", "not json").startsWith("{\"code\":-1,\"msg\":"));
        // A null context holder also answers {"code":-1}, just as an application context does
        // elsewhere.
        param.setContextHolder(null);
        assertEquals("{\"code\":-1}", call("checkIsInstall", "{}"));
    }

    @Test
    public void downLoadAndOpenStartsAnInstalledAppElseDownloadsUnderTheUrlsFileName() throws Exception {
        withDelegateEx();
        // For an installed package the delegate is only asked to startActivity with that package
        // name; nothing is downloaded.
        call("downLoadAndOpen", "{\"downLoadUrl\":\"https://e.com/f/game-1.2.apk\",\"packageName\":\"" + app.getPackageName() + "\"}");
        assertEquals(Arrays.asList("startActivity", app.getPackageName()), asked);
        asked.clear();
        assertEquals("{\"code\":0}", call("downLoadAndOpen",
                "{\"downLoadUrl\":\"https://e.com/f/game-1.2.apk\",\"packageName\":\"no.such.app\",\"fileName\":\"Game\"}"));
        // For a missing package the DownloadInfo is the first argument after the method name; its
        // storage name is the URL's last path segment "game-1.2.apk", while the page's fileName
        // "Game" is kept as the display name.
        DownloadInfo info = (DownloadInfo) asked.get(1);
        assertEquals("game-1.2.apk", info.storageName);
        assertEquals("Game", info.fileName);
        assertEquals("application/vnd.android.package-archive", info.mimeType);
        // With no URL or package the answer is code -2; without an activity the same empty input
        // answers -1, so the activity check comes first.
        assertEquals(-2, new JSONObject(call("downLoadAndOpen", "{}")).optInt("code"));
        withoutActivity();
        assertEquals("{\"code\":-1}", call("downLoadAndOpen", "{}"));
    }

    @Test
    public void launchLivePluginPostsItsEvent() {
        List<PluginLaunchEvent> events = new ArrayList<>();
        // The event is caught on the CoreManager bus; the page's "12" arrives as the int 12 and
        // "from" is carried in the event's bundle.
        CoreManager.getDefault().register(PluginLaunchEvent.class).subscribe(events::add);
        assertEquals("{\"code\":0}", call("launchLivePlugin", "{\"pluginid_android\":\"12\",\"from\":\"web\"}"));
        assertEquals(12, events.get(0).getPluginId());
        assertEquals("web", events.get(0).getBundle().getString("from"));
        assertEquals("{\"code\":-1,\"msg\":\"error\"}", call("launchLivePlugin", "{\"from\":\"web\"}"));
    }

    @Test
    public void notificationPermissionOpensTheSettingsOnlyWhenNotificationsAreOff() throws Exception {
        // Notifications start enabled, so the answer's data is "1" and nothing is opened.
        assertEquals("{\"code\":1,\"data\":\"1\"}", call("openNotificationPermission", "{}"));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("{\"code\":1,\"data\":\"0\"}", call("openNotificationPermission", "{}"));
        Intent settings = null;
        // The settings page opens about 500 ms later on a worker thread, so this polls for up to
        // 100 × 20 ms = 2 s; the assertNull after it shows only one intent was started.
        for (int i = 0; i < 100 && settings == null; i++) { // opened 500 ms later on a worker thread
            Thread.sleep(20);
            settings = started();
        }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertNull(started());
    }

    @Test
    public void toastGoesToTheDelegateOrTheSystem() {
        // Without a delegate the system Toast shows the text.
        assertEquals("{\"code\":0}", call("toast", "{\"msg\":\"hi\",\"duration\":0}"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        withDelegateEx();
        call("toast", "{\"msg\":\"hey\"}");
        // With a delegate the toast goes to showToast; a missing duration reaches it as 1.
        assertEquals(Arrays.asList("showToast", "hey", 1), asked);
        assertEquals("{\"code\":-1}", call("toast", "not json"));
    }

    @Test
    public void okCancelDialogShowsThePageTextsAndAnswersTheButton() {
        // The call answers "true" at once; the result arrives later through the callback. The
        // dialog lists title, message, then the two page buttons in the order given.
        assertEquals("true", call("openOkCancelDialog", "{\"title\":\"Sure?\",\"message\":\"Delete\",\"buttons\":[\"No\",\"Yes\"]}"));
        AlertDialog dialog = shownDialog();
        assertEquals("Sure?|Delete|No|Yes|", texts(dialog.getWindow().getDecorView()));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList(OK), callbacks);
        // Without a title the dialog still shows; the negative button answers index 0 and
        // dismisses it.
        call("openOkCancelDialog", "{\"message\":\"Delete\",\"buttons\":[\"No\",\"Yes\"]}");
        tap(shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Arrays.asList(JSONObject.quote("{\"index\":0,\"error\":\"\"}")), callbacks);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void threeButtonDialogShowsItsLayoutOrGoesThroughTheDelegate() throws Exception {
        String options = "{\"title\":\"Share\",\"message\":\"To\",\"buttons\":[\"A\",\"B\",\"C\"]}";
        // Without a delegate the module inflates its own layout; texts starts from the root of the
        // view holding tv_title, so all five strings are read in layout order.
        assertEquals("{\"code\":0}", call("showThreeButtonDialog", options));
        Dialog dialog = shownDialog();
        assertEquals("Share|To|A|B|C|", texts(dialog.findViewById(R.id.tv_title).getRootView()));
        tap(dialog.findViewById(R.id.btn_1));
        assertEquals(Arrays.asList(OK), callbacks);
        assertFalse(dialog.isShowing());

        // Without a title and message no dialog is shown; the callback gets code -1 with index -1
        // instead.
        call("showThreeButtonDialog", "{\"buttons\":[\"A\",\"B\",\"C\"]}");
        assertTrue(callbacks.get(0).startsWith("{\"code\":-1,") && callbacks.get(0).contains("\"index\":-1"));

        withDelegateEx();
        call("showThreeButtonDialog", options);
        // The delegate is called on a worker thread, so this polls for up to 2 s for the listener;
        // the delegate receives title, message and the three labels in order, and its third button
        // answers index 2.
        for (int i = 0; i < 100 && threeButtons == null; i++) { // handed to the delegate on a worker thread
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("showAlertDialog", "Share", "To", "A", "B", "C"), asked.subList(0, 6));
        threeButtons.onThirdButtonClick();
        assertEquals(JSONObject.quote("{\"index\":2,\"error\":\"\"}"), callbacks.get(0));
    }

    @Test
    public void pickerAnswersTheChosenValueOfEachWheel() {
        // Each inner array of data becomes one NumberPicker, in order.
        call("showPicker", "{\"title\":\"Time\",\"data\":[[\"am\",\"pm\"],[\"1\",\"2\",\"3\"]]}");
        AlertDialog dialog = shownDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collectPickers(dialog.getWindow().getDecorView(), pickers);
        // Setting the wheels to 1 and 2 answers index [1,2] and the values at those positions,
        // "pm" and "3".
        pickers.get(0).setValue(1);
        pickers.get(1).setValue(2);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("'{\"index\":[1,2],\"value\":[\"pm\",\"3\"]}'", callbacks.get(0));
        // With a null callback, confirming just closes the dialog without failing.
        new JsModuleFinder("ui").invoke("showPicker", "{\"data\":[[\"am\"]]}", null, param); // no callback: confirm only closes
        tap(shownDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Collects NumberPickers in tree order; since a NumberPicker is itself a ViewGroup, the loop
     * stops there instead of walking its inner views.
     */
    private static void collectPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        }
        for (int i = 0; !(view instanceof NumberPicker) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectPickers(((ViewGroup) view).getChildAt(i), pickers);
        }
    }

    @Test
    public void loginDialogsGoToTheDelegateTheHostOrTheBus() throws Exception {
        List<Object> hostShown = new ArrayList<>();
        // The lambda is the host's BaseFragmentApi; it records what it is handed, and
        // showLoginDialogWithText without a delegate hands it the activity.
        PluginApiRegistry.INSTANCE.registerApi(BaseFragmentApi.class, hostShown::add);
        call("showLoginDialogWithText", "{\"text\":\"Sign in\"}");
        assertEquals(Arrays.asList(activity), hostShown);
        List<Object> events = new ArrayList<>();
        CoreManager.getDefault().register(ShowNewLoginDialogEvent.class).subscribe(events::add);
        assertEquals("{\"code\":0}", call("showNewLoginDialog", "{}"));
        assertEquals(1, events.size());

        // With a delegate, showLoginDialogWithText shows the fixed toast text with duration 1
        // instead of a dialog.
        withDelegateEx();
        call("showLoginDialogWithText", "{}");
        assertEquals(Arrays.asList("showToast", "登录后才能使用该功能", 1), asked);
        asked.clear();
        assertEquals("{\"code\":0}", call("showLoginDialog", "{\"from\":\"web\"}"));
        // showLoginDialog hands the delegate the parsed JSONObject as its first argument, which is
        // the second entry after the method name.
        assertEquals("web", ((JSONObject) asked.get(1)).getString("from"));
        assertEquals("{\"code\":-1}", call("showLoginDialog", "not json"));
    }

    @Test
    public void reportViewShowsTheReportedContentOnAnActivity() {
        assertEquals("{\"code\":0}", call("showReportView", "{\"type\":1,\"chid\":100,\"suid\":200,\"content\":\"spam\"}"));
        // The dialog shows the content, then a line with the type, channel and user numbers from
        // the request.
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("spam\ntype 1, channel 100, user 200"));
        withoutActivity();
        assertEquals("{\"code\":-1}", call("showReportView", "{\"content\":\"spam\"}"));
    }

    @Test
    public void parentsModeIsAskedOfTheHostAndItsDialogShowsTheTextOverTheButton() {
        String[] mode = {""};
        // A one-element array lets the handler lambda read the value the test changes later;
        // isParentMode answers whatever the host's handler reports, rendered as "false" or "true".
        com.yymobile.core.CoreManager.getCore(ProxyCore.class).setHandler("cmdIsParentsMode", args -> mode[0]);
        assertEquals("false", call("isParentMode", "{}"));
        mode[0] = "true";
        assertEquals("true", call("isParentMode", "{}"));

        // The call answers "\"0\"" at once and shows a dialog with a fixed title, the page's
        // content and a fixed button; tapping it closes the dialog and sends "0" through the
        // callback.
        assertEquals("\"0\"", call("showParentsModeDialog", "{\"content\":\"Not now\"}"));
        AlertDialog dialog = shownDialog();
        assertEquals("提示|Not now|我知道了|", texts(dialog.getWindow().getDecorView()));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("0"), callbacks);
    }

    @Test
    public void payIsAnsweredUnpaid() {
        // Every pay path here reports unpaid, with what the page sent (payInfo or url) echoed as
        // data inside the single-quoted callback.
        String unpaid = "'{\"code\":-1,\"msg\":\"unpaid\",\"data\":\"%s\"}'";
        assertEquals("\"-1\"", call("YYAnchorCreditPay", "{\"paytype\":1,\"payInfo\":\"o1\"}"));
        assertEquals(String.format(unpaid, "o1"), callbacks.get(0));
        assertEquals("1", call("payByAli", "{\"url\":\"https://pay.e.com/o\"}"));
        assertEquals(String.format(unpaid, "https://pay.e.com/o"), callbacks.get(0));
        assertEquals("1", call("payByWX", "{\"url\":\"https://pay.e.com/w\"}"));
        assertEquals(String.format(unpaid, "https://pay.e.com/w"), callbacks.get(0));
        assertEquals("true", call("isSupportAliPay", "{}"));
        assertEquals("false", call("isSupportWXPay", "{}"));

        // An unusable URL, an empty one, or a missing activity answers "3" and never calls back.
        assertEquals("3", call("payByAli", "{\"url\":\"not a url\"}"));
        assertEquals("3", call("payByWX", "{\"url\":\"\"}"));
        assertTrue(callbacks.isEmpty());
        withoutActivity();
        assertEquals("3", call("payByAli", "{\"url\":\"https://pay.e.com/o\"}"));
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void shortCutPayOrderStatusAndCommissionCallsAnswerTheirResult() {
        assertEquals("{\"code\":0}", call("onShortCutPayDialog", "{\"balance\":5,\"balanceTipDialog\":true}"));
        // The dialog shows the balance and, since balanceTipDialog is true, the low-balance tip.
        assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("balance 5, balance too low"));
        List<Object> events = new ArrayList<>();
        CoreManager.getDefault().register(OrderStatusChangeEvent.class).subscribe(events::add);
        // Status "1" posts no event; only status "0" posts OrderStatusChangeEvent, so one event
        // results from the two calls.
        call("onOrderStatusChange", "{\"status\":\"1\"}");
        assertEquals("{\"code\":0}", call("onOrderStatusChange", "{\"status\":\"0\",\"orderId\":\"9\"}"));
        assertEquals(1, events.size());
        assertEquals("{\"code\":-1}", call("onOrderStatusChange", "not json"));
        assertEquals("{\"code\":0}", call("queryDailyCommission", "{}"));
        assertEquals("", call("queryYbHistory", "{}"));
        assertEquals("{\"code\":0}", call("commitCommissionRecording", "{}"));
        assertEquals("{\"code\":0}", call("commitDailyCommission", "{}"));
        assertEquals("{\"code\":0}", call("hjbCallSuccess", "{}"));
        withoutActivity();
        assertEquals("{\"code\":-1}", call("onShortCutPayDialog", "{}"));
    }

    @Test
    public void accountAndTokensFollowTheSignIn() {
        // Signed out, mitoken answers without calling back, while channeltoken both answers and
        // calls back.
        assertEquals("\"\"", call("mitoken", "{}"));
        assertTrue(callbacks.isEmpty());
        assertEquals("\"\"", call("miuid", "{}"));
        assertEquals(JsonParser2.toJson("''"), call("channeltoken", "{}"));
        assertEquals(Arrays.asList("'\"\"'"), callbacks);
        assertEquals("{\"code\":0}", call("getSugToken", "{}"));

        AuthSDK.login(10001, "u");
        call("mitoken", "{}");
        // Once signed in, mitoken and channeltoken call back with the web ticket for the SDK's
        // APP_ID, quoted with single quotes.
        assertEquals("'" + JsonParser2.toJson(AuthSDK.getWebTicket(SdkAdaptConstants.APP_ID)) + "'", callbacks.get(0));
        String openId = JsonParser2.toJson(LoginUtil.getUnionOpenId());
        assertEquals(openId, call("miuid", "{}"));
        // channelid answers the same union open id as miuid, but wrapped in single quotes.
        assertEquals("'" + openId + "'", call("channelid", "{}"));
        call("channeltoken", "{}");
        assertEquals("'" + JsonParser2.toJson(AuthSDK.getWebTicket(SdkAdaptConstants.APP_ID)) + "'", callbacks.get(0));
        assertEquals("{\"code\":0,\"msg\":\"\"}", call("getSugToken", "{}"));
        assertEquals("'\"\"'", call("channeltype", "{}"));
        assertEquals(JsonParser2.toJson(com.yymobile.core.CoreManager.getCore(StatisticCore.class).getHdid()), call("hdid", "{}"));
    }

    @Test
    public void passwordResultsSignOutAndCloseThePage() {
        List<Object> events = new ArrayList<>();
        CoreManager.getDefault().register(GetBackPasswordResultEvent.class).subscribe(events::add);
        AuthSDK.login(10001, "u");
        // Code "1" leaves the user signed in; only code "0" signs out and finishes the activity.
        assertEquals("{\"code\":0}", call("onModifyPasswordResult", "{\"code\":\"1\"}"));
        assertTrue(LoginUtil.isLogined());
        assertTrue(call("onModifyPasswordResult", "not json").startsWith("{\"code\":-1,\"msg\":"));
        assertEquals("{\"code\":0}", call("onModifyPasswordResult", "{\"code\":\"0\"}"));
        assertFalse(LoginUtil.isLogined());
        assertTrue(activity.isFinishing());

        AuthSDK.login(10001, "u");
        withDelegateEx();
        // With a delegate, the get-back result signs out, asks the delegate to finishActivity
        // instead of finishing the activity itself, and posts GetBackPasswordResultEvent once; the
        // earlier modify-password calls posted none.
        call("onGetBackPasswordResult", "{\"code\":\"0\"}");
        assertFalse(LoginUtil.isLogined());
        assertEquals(Arrays.asList("finishActivity"), asked);
        assertEquals(1, events.size());
    }

    @Test
    public void pageLogAndCertificationAnswerTheirCode() {
        assertEquals("{\"code\":0}", call("onOutputPageLog", "{\"fgtpwdAccount\":\"a\"}"));
        // onOutputPageLog needs fgtpwdAccount; without it the answer is code -1 with a message.
        assertTrue(call("onOutputPageLog", "{}").startsWith("{\"code\":-1,\"msg\":"));
        assertEquals("{\"code\":0}", call("txCerticate", "{\"certifyUrl\":\"https://e.com/c\"}"));
        assertEquals(Arrays.asList(""), callbacks);
        withoutActivity();
        assertEquals("{\"code\":-1}", call("txCerticate", "{}"));
    }
}
