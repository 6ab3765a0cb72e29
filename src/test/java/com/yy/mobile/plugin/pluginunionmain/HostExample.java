package com.yy.mobile.plugin.pluginunionmain;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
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
import com.yymobile.core.Proxy.ParentsModeProxy;
import com.yymobile.core.download.DownloadInfo;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.plugin.main.events.UploadEndEvent;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.utils.js.delegate.JsSettingsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host app's part: loads the plugin, builds what a web page container hands in, and runs
 * a file of calls ({@code -Dexample.calls=FILE}), one a line: {@code module method json}, or
 * {@code login <uid>}. It prints what each call returns, each callback value and each event
 * posted on the buses.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private FragmentActivity activity;
    private WebView webView;
    private Object page;
    private UiJsParam uiJsParam;
    private ThreeButtonClickListener threeButtons;
    private Dialog shownDialog;
    private int toasts;
    private String screen = "";
    private String userAgent;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        CoreManager.getDefault().events().subscribe(e -> System.out.println("  event: " + describe(e)));
        PluginBus.INSTANCE.get().events().subscribe(e -> System.out.println("  plugin event: " + describe(e)));
        buildUiPage();
        lendHostParts(app);
        String file = System.getProperty("example.calls", "example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split(" ", 3);
            String result = call(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "{}");
            if (result != null) {
                System.out.println("  returns: " + result);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            showScreen();
            printShown();
        }
    }

    /** Prints what the page's Activity was asked to start, and its WebView's UA, finishing and dialog. */
    private void showScreen() throws InterruptedException {
        Thread.sleep(20); // lets a task that a call handed to a worker thread print first
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started: " + i.toUri(0));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!webView.getSettings().getUserAgentString().equals(userAgent)) {
            userAgent = webView.getSettings().getUserAgentString();
            System.out.println("  webview user agent: " + userAgent);
        }
        String now = (activity.isFinishing() ? "activity finishing" : "")
                + (dialog == null ? "" : " dialog " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " showing" : " closed"));
        if (!now.equals(screen)) {
            System.out.println("  screen: " + now.trim());
            screen = now;
        }
    }

    private String call(String module, String method, String params) throws InterruptedException {
        switch (module) {
            case "login":
                AuthSDK.login(Long.parseLong(method), "user" + method);
                return null;
            case "upload": // the host's uploader reports the urls of the photos it uploaded
                CoreManager.getDefault().post(new UploadEndEvent(Arrays.asList(method.split(","))));
                return null;
            case "device":
                return DeviceModule.getInstance().invokeMethod(method, params, CALLBACK);
            case "wait": // for a task a call handed to a worker thread with a delay
                Thread.sleep(Long.parseLong(method));
                return null;
            case "press":
                press(method);
                return null;
            case "page":
                uiJsParam.setJsDelegate("plain".equals(method) ? (JsDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{JsDelegate.class}, (proxy, m, args) -> print("page (plain delegate)", m.getName(), args))
                        : (UIDelegateEx) page);
                return null;
            case "ui":
                return new JsModuleFinder("ui").invoke(method, params, CALLBACK, uiJsParam);
            default:
                return "unknown command: " + module;
        }
    }

    /**
     * What a web page container hands to ui calls: its Activity, and one page object that is its
     * web API, its delegate and the holder of its real WebView; the page only prints each call.
     */
    private void buildUiPage() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        webView = new WebView(activity);
        userAgent = webView.getSettings().getUserAgentString();
        page = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IJsSupportWebApi.class,
                UIDelegateEx.class, JsSettingsDelegate.class, IWebviewCommonMethod.class}, (proxy, m, args) -> {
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
                    if (args != null && args[args.length - 1] instanceof ThreeButtonClickListener) {
                        threeButtons = (ThreeButtonClickListener) args[args.length - 1];
                    }
                    System.out.println("  page: " + m.getName() + (args == null ? "()" : java.util.Arrays.deepToString(args)));
                    return null;
            }
        });
        com.yymobile.core.CoreManager.getCore(MediaVideoViewCore.class).setVideoViewSite(new VideoViewSite(0, 120, 1080, 608, 1));
        uiJsParam = new UiJsParam();
        uiJsParam.setContextHolder(new WeakReference<>(activity));
        uiJsParam.setJsWebApiRef(new WeakReference<>((IJsSupportWebApi) page));
        uiJsParam.setJsDelegate((UIDelegateEx) page);
        uiJsParam.setWebViewMethodRef(new WeakReference<>((IWebviewCommonMethod) page));
    }

    /** The host's parts that ui part 2 calls: its login dialog, parents mode, routes and the Meipai plugin. */
    private void lendHostParts(Application app) throws Exception {
        PluginApiRegistry.INSTANCE.registerApi(BaseFragmentApi.class, a -> print("host", "showLoginDialog", new Object[]{a}));
        com.yymobile.core.CoreManager.registerCore(ParentsModeProxy.class, (command, args) -> {
            print("host", "parents mode " + command, args);
            return "false";
        });
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToLiveRoom.class, new YY2MPGoToLiveRoom());
        PluginApiRegistry.INSTANCE.registerApi(YY2MPGoToPersonalCenter.class, new YY2MPGoToPersonalCenter());
        shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> System.out.println("  rx error: " + e.getCause()));
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/arouter/service/interceptor",
                RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class, "/arouter/service/interceptor", "arouter", 0, 0)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/host/page",
                RouteMeta.build(RouteType.ACTIVITY, FragmentActivity.class, "/host/page", "host", 0, 0)));
        java.lang.reflect.Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null); // finds the interceptor service just added
    }

    /** Presses a button of the dialog in front (ok, cancel, or 0..2), or of the page's own three-button dialog. */
    private void press(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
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
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("  dialog:" + texts);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static Object print(String who, String what, Object[] args) {
        System.out.println("  " + who + ": " + what + (args == null ? "()" : java.util.Arrays.stream(args).map(a -> a instanceof DownloadInfo
                ? com.yy.mobile.util.json.JsonParser2.toJson(a) : String.valueOf(a)).collect(java.util.stream.Collectors.toList())));
        return null;
    }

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
