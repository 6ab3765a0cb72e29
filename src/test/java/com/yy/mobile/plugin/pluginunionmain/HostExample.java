/*
 * A Robolectric test that plays the host around the plugin. run loads the plugin, prints every
 * event on both buses, builds one fake web page and lends host services, then feeds each line of
 * the call file to call. After each line, the main looper is advanced one second, and showScreen
 * and printShown print only what changed since the line before; the screen, userAgent, shownDialog
 * and toasts fields track this. The page is a dynamic proxy that prints each call and keeps the
 * last ThreeButtonClickListener handed to it. State such as the cached DataModule, the pressed
 * button and the settings rows lasts across lines, so the order of lines in the file matters.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.unionyy.mobile.meipai.api.YY2MPGoToLiveRoom;
import com.unionyy.mobile.meipai.api.YY2MPGoToPersonalCenter;
import com.yy.mobile.CoreManager;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.webactivity.webviewbussiness.ThreeButtonClickListener;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.download.DownloadInfo;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCore;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.utils.js.delegate.JsSettingsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;

import com.unionyy.mobile.meipai.api.YY2MPClientId;
import com.yy.mobile.sdkwrapper.yylive.YYLiveSdk;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.ChannelModule;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogListener;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.model.constant.FeatureSwitches;
import com.yy.mobile.ui.setting.DebugUserInfoDialogFragment;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.SettingModel;
import com.yy.mobile.ui.setting.model.msgnotice.NoticeShowContentModel;
import com.yy.mobile.ui.setting.model.msgnotice.SayHiNoticeModel;
import com.yy.mobile.ui.setting.model.msgnotice.VibrateSettingModel;
import com.yy.mobile.ui.setting.model.msgnotice.VoiceSettingModel;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.im.MsgSettingServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host app's part: loads the plugin, builds what a web page container hands in, and runs
 * a file of calls ({@code -Dexample.calls=FILE}), one a line: {@code module method json}, or
 * {@code login <uid>}, {@code setting <row> show|on|off|hide}, {@code dialog debug},
 * {@code tap ok|cancel|0|1|2} (a button of the dialog in front), {@code page plain|ex} (the
 * page's delegate: a plain JsDelegate or its UIDelegateEx), {@code wait <ms>}. It prints
 * what each call returns, each callback value and each event
 * posted on the buses.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private FragmentActivity activity;
    private WebView webView;
    /**
     * One proxy object that serves as the page's web API, its delegate and its WebView holder all
     * at once; it is built in buildUiPage.
     */
    private Object page;
    private UiJsParam uiJsParam;
    /**
     * The last ThreeButtonClickListener passed as the final argument of any page call; tap presses
     * it when no dialog is showing.
     */
    private ThreeButtonClickListener threeButtons;
    /**
     * The dialog whose texts were printed last, so that each dialog's texts print only once.
     */
    private Dialog shownDialog;
    /**
     * The toast count already reported, compared with Robolectric's running count to spot a new
     * toast.
     */
    private int toasts;
    /**
     * The last screen line printed. Because it starts empty, a screen with nothing to report
     * prints nothing.
     */
    private String screen = "";
    /**
     * The last user agent printed. It is set in buildUiPage, so the default agent never prints.
     */
    private String userAgent;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        PluginApiRegistry.INSTANCE.registerApi(YY2MPClientId.class, new YY2MPClientId());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // Subscribed before any call runs, so every event a call posts is printed.
        CoreManager.getDefault().events().subscribe(e -> System.out.println("  event: " + describe(e)));
        PluginBus.INSTANCE.get().events().subscribe(e -> System.out.println("  plugin event: " + describe(e)));
        buildUiPage();
        lendHostParts(app);
        String file = System.getProperty("example.calls", "");
        // An unset or empty property falls back to example/calls.txt, relative to the working
        // directory.
        file = file.isEmpty() ? "example/calls.txt" : file;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without being echoed.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Splits into at most three parts so the JSON in the third part keeps its spaces. For
            // example, ui foo {"a": 1} gives module ui, method foo and params {"a": 1}. Missing
            // parts become an empty method and {}.
            String[] parts = line.split(" ", 3);
            String result = call(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "{}");
            // Commands that only change state return null, so no returns line is printed for them.
            if (result != null) {
                System.out.println("  returns: " + result);
            }
            // Runs main-looper tasks that fall due within one second of fake time, so posted work
            // and short delays finish before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            showScreen();
            printShown();
        }
    }

    /** Prints what the page's Activity was asked to start, and its WebView's UA, finishing and dialog. */
    private void showScreen() throws InterruptedException {
        Thread.sleep(20); // lets a task that a call handed to a worker thread print first
        // Drains every Intent the activity has started since the last line, printing them in
        // order.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + i.toUri(0));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Prints the user agent only when a call has changed it.
        if (!webView.getSettings().getUserAgentString().equals(userAgent)) {
            userAgent = webView.getSettings().getUserAgentString();
            System.out.println("  webview user agent: " + userAgent);
        }
        // Example: a finishing activity with a showing AlertDialog gives activity finishing dialog
        // AlertDialog showing. With no finishing and no dialog, the result is empty.
        String now = (activity.isFinishing() ? "activity finishing" : "")
                + (dialog == null ? "" : " dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing" : " closed"));
        if (!now.equals(screen)) {
            // Trimmed because a dialog with no finishing activity leaves a leading space.
            System.out.println("  screen: " + now.trim());
            screen = now;
        }
    }

    private String call(String module, String method, String params) throws InterruptedException {
        // Dispatches on the first word of the line. Each case returns text to print, or null for
        // nothing.
        switch (module) {
            case "wait": // wait <ms>: lets the main looper's clock and worker threads run on (timeouts, delays)
                // Example: wait 500 sleeps half a second of real time, then advances fake
                // main-looper time by 500 ms.
                Thread.sleep(Long.parseLong(method));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(method)));
                return null;
            case "logout":
                AuthSDK.logout();
                return null;
            case "login":
                // Signs in with the given uid under the name user plus the uid; for example, login
                // 42 signs in as user42.
                AuthSDK.login(Long.parseLong(method), "user" + method);
                return null;
            case "device":
                // Device calls go straight to the module singleton, with no page parameter.
                return DeviceModule.getInstance().invokeMethod(method, params, CALLBACK);
            case "tap":
                tap(method);
                return null;
            case "page":
                // plain swaps in a proxy JsDelegate that only prints. Any other word puts the page
                // proxy back as the UIDelegateEx.
                uiJsParam.setJsDelegate("plain".equals(method) ? (JsDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{JsDelegate.class}, (proxy, m, args) -> print("page (plain delegate)", m.getName(), args))
                        : (UIDelegateEx) page);
                return null;
            case "ui":
                if ("release".equals(method)) { // the page closes; the next page is the same page object
                    new JsModuleFinder("ui").release();
                    return null;
                }
                // Passes uiJsParam, so the ui module sees the Activity, web API, delegate and
                // WebView holder set up in buildUiPage.
                return new JsModuleFinder("ui").invoke(method, params, CALLBACK, uiJsParam);
            case "message": // message <classifyId> <count>: messages of a class arrive for the signed-in user
                com.yymobile.core.CoreManager.getCore(MessageNotifyCenterCore.class).onMessagesArrived(
                        Integer.parseInt(method), Integer.parseInt(params));
                return null;
            case "live": // live open|close: the live plugin opens or closes the anchor's own live
                com.yymobile.core.CoreManager.getCore(MobileLiveCore.class).setLiveOpen("open".equals(method));
                return null;
            case "data":
                // On the first data call only, each listed host command gets a handler that prints
                // and answers null; then the module is built and kept for later calls.
                if (dataModule == null) {
                    for (String cmd : new String[]{"cmdIsParentsMode", "cmdUserPaoSaoGroupInfo", "cmdShowYourself",
                            "cmdHideYourself", "cmdApplyForSpeaking", "cmdCancelWaitting", "cmdEndSpeaking"}) {
                        com.yymobile.core.CoreManager.getCore(ProxyCore.class).setHandler(cmd, args -> {
                            System.out.println("  host command: " + cmd + " " + Arrays.toString(args));
                            return null;
                        });
                    }
                    dataModule = new DataModule(WEB_CALLBACK);
                }
                return dataModule.invokeMethod(method, params, CALLBACK);
            case "user": // user <uid> <nickname> <credits>: the user-info server's answer, cached
                UserInfo info = new UserInfo();
                // Both ids take the given uid. Example: user 7 Ann 300 caches uid 7 with nickname
                // Ann and credits 300.
                info.userId = info.yyId = Long.parseLong(method);
                info.nickName = params.split(" ")[0];
                info.credits = Long.parseLong(params.split(" ")[1]);
                com.yymobile.core.CoreManager.getUserCore().putUserInfo(info);
                return null;
            case "channel":
                if ("release".equals(method)) {
                    channel.release();
                    return null;
                }
                // The channel module is one instance for the whole run, so state survives until a
                // channel release.
                return channel.invokeMethod(method, params, CALLBACK);
            case "press":
                // The word is only stored here, and the channel's next showDialog reads it. Any
                // word other than negative presses positive.
                button = method;
                return null;
            case "post":
                postLiveEvent(method, params);
                return null;
            case "setting":
                return setting(method, params);
            case "dialog":
                return debugDialog();
            default:
                // An unknown command is printed as its return value instead of stopping the run.
                return "unknown command: " + module;
        }
    }

    /**
     * What a web page container hands to ui calls: its Activity, and one page object that is its
     * web API, its delegate and the holder of its real WebView; the page only prints each call.
     */
    private void buildUiPage() {
        // setup takes the activity through create, start and resume, so it can hold views and
        // record started intents.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        webView = new WebView(activity);
        // Records the default agent so that showScreen reports only changes.
        userAgent = webView.getSettings().getUserAgentString();
        page = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IJsSupportWebApi.class,
                UIDelegateEx.class, JsSettingsDelegate.class, IWebviewCommonMethod.class}, (proxy, m, args) -> {
            // Object's own methods reach this handler as well. Answering them here keeps them from
            // being printed and from returning null where an int or boolean is needed.
            switch (m.getName()) {
                case "getWebView":
                    return webView;
                case "toString":
                    return "page";
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    // A ThreeButtonClickListener passed last is kept so that tap can press its
                    // buttons later.
                    if (args != null && args[args.length - 1] instanceof ThreeButtonClickListener) {
                        threeButtons = (ThreeButtonClickListener) args[args.length - 1];
                    }
                    StringBuilder call = new StringBuilder("  page: " + m.getName() + "(");
                    for (int i = 0; args != null && i < args.length; i++) {
                        // Callbacks print as the word callback, strings and JSON objects print as
                        // they are, and anything else prints as JSON.
                        Object a = args[i] instanceof IApiModule.IJsCallback ? "callback" : args[i];
                        call.append(i > 0 ? ", " : "").append(a instanceof String || a instanceof JSONObject ? a : JsonParser2.toJson(a));
                    }
                    System.out.println(call.append(")"));
                    // Every other page method answers null.
                    return null;
            }
        });
        com.yymobile.core.CoreManager.getCore(MediaVideoViewCore.class).setVideoViewSite(new VideoViewSite(0, 120, 1080, 608, 1));
        uiJsParam = new UiJsParam();
        // The container's references are weak. This test's fields hold the activity and page
        // strongly, so they stay reachable for the whole run.
        uiJsParam.setContextHolder(new WeakReference<>(activity));
        uiJsParam.setJsWebApiRef(new WeakReference<>((IJsSupportWebApi) page));
        uiJsParam.setJsDelegate((UIDelegateEx) page);
        uiJsParam.setWebViewMethodRef(new WeakReference<>((IWebviewCommonMethod) page));
    }

    /** The host's parts that the ui module calls: its login dialog, parents mode, routes and the Meipai plugin. */
    private void lendHostParts(Application app) throws Exception {
        // The login-dialog API only prints; the host shows no dialog.
        PluginApiRegistry.INSTANCE.registerApi(BaseFragmentApi.class, a -> print("host", "showLoginDialog", new Object[]{a}));
        com.yymobile.core.CoreManager.getCore(ProxyCore.class).setHandler("cmdIsParentsMode", args -> print("host", "cmdIsParentsMode", args));
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToLiveRoom.class, new YY2MPGoToLiveRoom());
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToPersonalCenter.class, new YY2MPGoToPersonalCenter());
        FeatureSwitches.setTokenHosts("mi.example.com"); // the only host this host app trusts with the user's token
        // Notifications are turned off for the app, so any code that checks them sees them
        // disabled.
        shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // RxJava's io work runs on the calling thread, so its results print before the next line
        // is read.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        ARouter.init(app);
        // Routes are added by hand: ARouter's interceptor service, and /host/page, which opens a
        // plain FragmentActivity.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/arouter/service/interceptor",
                RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class, "/arouter/service/interceptor", "arouter", 0, 0)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/host/page",
                RouteMeta.build(RouteType.ACTIVITY, FragmentActivity.class, "/host/page", "host", 0, 0)));
        // afterInit is declared on _ARouter and can't be called from here, so it is looked up
        // reflectively and made accessible. It has to run after the route groups above.
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null); // finds the interceptor service just added
    }

    /** Taps a button of the dialog in front (ok, cancel, or 0..2), or of the page's own three-button dialog. */
    private void tap(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // ok and cancel need the front dialog to be an AlertDialog. Digits pick btn_0 to btn_2
            // by index; for example, 2 clicks btn_2.
            View view = button.equals("ok") || button.equals("cancel") ? ((AlertDialog) dialog).getButton(button.equals("ok")
                    ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                    : dialog.findViewById(new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2}[Integer.parseInt(button)]);
            view.performClick();
        } else if (button.equals("0")) {
            threeButtons.onFirstButtonClick();
        } else {
            if (button.equals("1")) threeButtons.onSecondButtonClick(); else threeButtons.onThirdButtonClick();
        }
    }

    /** Prints the texts of a dialog newly shown and of a toast. */
    private void printShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog prints once, when it is first seen showing. Showing the same dialog again later
        // prints nothing.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("  dialog:" + texts);
        }
        // Robolectric's count only grows, so a rise means at least one new toast; only the latest
        // toast's text is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Walks the view tree depth first, adding each visible, non-empty TextView's text in brackets.
     * For example, a title and one button give [Title] [OK].
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Prints a call the host was asked; the host answers null (for parents mode: not on). */
    private static Object print(String who, String what, Object[] args) {
        System.out.println("  " + who + ": " + what + (args == null ? "()" : java.util.Arrays.stream(args).map(a -> a instanceof DownloadInfo
                ? com.yy.mobile.util.json.JsonParser2.toJson(a) : String.valueOf(a)).collect(java.util.stream.Collectors.toList())));
        return null;

    }

    /**
     * Created on the first data command and kept for the rest of the run.
     */
    private DataModule dataModule;

    /**
     * The host side of the data module, where each method prints its call. getWebCache always
     * answers null, so nothing cached is ever found, and invokeBridgeMethod answers an empty
     * string.
     */
    private static final DataModule.IWebCallback WEB_CALLBACK = new DataModule.IWebCallback() {
        public void sendWebData(String data) {
            System.out.println("  host sendWebData: " + data);
        }

        public void putWebCache(String key, String value) {
            System.out.println("  host putWebCache: " + key + "=" + value);
        }

        public String getWebCache(String key) {
            System.out.println("  host getWebCache: " + key);
            return null;
        }

        public void addEventListener(String name, IApiModule.IJsCallback jsCallback) {
            System.out.println("  host addEventListener: " + name);
        }

        public void handleJsonEvent(String name, org.json.JSONObject json) {
            System.out.println("  host handleJsonEvent: " + name + " " + json);
        }

        public String invokeBridgeMethod(String module, String method, String param, IApiModule.IJsCallback cb,
                                         android.content.Context context) {
            System.out.println("  host invokeBridgeMethod: " + module + "." + method + " " + param);
            return "";
        }
    };
    /** The button the host presses on the next dialog: positive or negative. */
    private String button = "positive";

    /** The page's side of the channel module: prints each event and answers each dialog. */
    private final ChannelModule channel = new ChannelModule(new ChannelModule.EventListener() {
        @Override
        public void sendEvent(String fieldName, JSONObject data) {
            System.out.println("  page event: " + fieldName + " " + data);
        }

        @Override
        public void showDialog(String msg, DialogListener callback) {
            // Answers at once, in the caller's thread, with the button set by the last press
            // command.
            System.out.println("  dialog: " + msg + " -> " + button);
            if ("negative".equals(button)) {
                callback.onNegativeButtonClicked();
            } else {
                callback.onPositiveButtonClicked();
            }
        }
    });

    /** Posts an event as the live server sends it: the SDK's on the bus it was handed, others on the app's. */
    private static void postLiveEvent(String name, String json) {
        // The name is a simple class name, looked up first among the SDK's events and then among
        // the app's; the JSON is parsed into whichever class is found.
        try {
            Class<?> sdkEvent = Class.forName("com.yy.mobile.sdkwrapper.yylive.event." + name);
            YYLiveSdk.INSTANCE.getEventHandler().post(JsonParser2.fromJson(json, sdkEvent));
        } catch (ClassNotFoundException notSdk) {
            try {
                CoreManager.getDefault().post(JsonParser2.fromJson(json, Class.forName("com.yy.mobile.plugin.main.events." + name)));
            } catch (ClassNotFoundException e) {
                System.out.println("  no such event: " + name);
            }
        }
    }

    /**
     * For each row name, the model bound last and its item. The model is kept so that a second
     * show can unsubscribe it.
     */
    private final Map<String, SettingModel<?>> rows = new HashMap<>();
    private final Map<String, SettingItem> items = new HashMap<>();

    /** The settings screen: {@code show} makes and binds the row (the screen asks the server for the
     * user's settings), {@code on|off} turns its switch as the user does, {@code hide} hides say-hi. */
    private String setting(String row, String action) {
        if (action.equals("hide")) {
            FeatureSwitches.setSayHiSettingHidden(true);
            return null;
        }
        // A row is built on show, or on its first on or off when it has never been shown.
        if (action.equals("show") || !items.containsKey(row)) {
            // Any row name other than the three listed gets the voice model.
            SettingModel<?> model = row.equals("noticeShowContent") ? new NoticeShowContentModel()
                    : row.equals("sayHi") ? new SayHiNoticeModel()
                    : row.equals("vibrate") ? new VibrateSettingModel() : new VoiceSettingModel();
            // An unavailable model stores no item, so a later on or off for that row tries to
            // build it again.
            if (!model.isAvailable()) {
                return row + " left out";
            }
            // A second show unsubscribes the previous model first, so that two models never both
            // react to events.
            if (rows.containsKey(row)) {
                rows.get(row).unsubscribeEvents();
            }
            SettingItem item = new SettingItem();
            model.bind(item);
            model.subscribeEvents();
            rows.put(row, model);
            items.put(row, item);
            // The query goes out after binding and subscribing, so the reply finds the new model
            // listening.
            MsgSettingServer.query(0);
        }
        SettingItem item = items.get(row);
        if (!action.equals("show")) {
            // Sets the switch as the user would; the value is read back on the next line.
            item.getSwitchItem().setChecked(action.equals("on"));
        }
        // Returns the row as it now reads, as title, a colon, then the switch value.
        return item.getTitleItem().getValue() + ": " + item.getSwitchItem().getValue();
    }

    /** Shows the debug dialog from an activity, presses copy and gives the clipboard. */
    private String debugDialog() {
        // A fresh activity, so the page activity's started intents and screen are left untouched.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugUserInfoDialogFragment dialog = new DebugUserInfoDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "debug");
        // Runs the pending transaction now, so the dialog's view exists for the lookups below.
        activity.getSupportFragmentManager().executePendingTransactions();
        System.out.println("  shows: " + ((TextView) dialog.getView().findViewById(R.id.message_content)).getText());
        ((TextView) dialog.getView().findViewById(R.id.btn_copy)).performClick();
        // Lets work posted by the copy click run before the toast and clipboard are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return "toast " + ShadowToast.getTextOfLatestToast() + ", dialog shown " + dialog.isAdded()
                + ", clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText();
    }

    /**
     * Shared by every module call; it prints each value a module answers with.
     */
    private static final IApiModule.IJsCallback CALLBACK = new IApiModule.IJsCallback() {
        @Override
        public void invokeCallback(String result) {
            System.out.println("  callback: " + result);
        }
    };

    private static String describe(Object event) {
        try {
            return event.getClass().getSimpleName() + " " + com.yy.mobile.util.json.JsonParser2.toJson(event);
        } catch (RuntimeException notJson) { // a field JSON can't hold, such as a Bundle: each field as text
            StringBuilder fields = new StringBuilder(event.getClass().getSimpleName());
            // Lists only the fields declared on the event's own class, not inherited ones.
            for (java.lang.reflect.Field field : event.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                try {
                    fields.append(' ').append(field.getName()).append('=').append(field.get(event));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return fields.toString();
        }
    }
}
