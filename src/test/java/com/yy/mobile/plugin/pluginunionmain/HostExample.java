package com.yy.mobile.plugin.pluginunionmain;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.yy.mobile.CoreManager;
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
    private String screen = "";
    private String userAgent;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        CoreManager.getDefault().events().subscribe(e -> System.out.println("  event: " + describe(e)));
        PluginBus.INSTANCE.get().events().subscribe(e -> System.out.println("  plugin event: " + describe(e)));
        buildUiPage();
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
            shadowOf(Looper.getMainLooper()).idle();
            showScreen();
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

    private String call(String module, String method, String params) {
        switch (module) {
            case "login":
                AuthSDK.login(Long.parseLong(method), "user" + method);
                return null;
            case "upload": // the host's uploader reports the urls of the photos it uploaded
                CoreManager.getDefault().post(new UploadEndEvent(Arrays.asList(method.split(","))));
                return null;
            case "device":
                return DeviceModule.getInstance().invokeMethod(method, params, CALLBACK);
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

    private static final IApiModule.IJsCallback CALLBACK = new IApiModule.IJsCallback() {
        @Override
        public void invokeCallback(String result) {
            System.out.println("  callback: " + result);
        }
    };

    private static String describe(Object event) {
        return event.getClass().getSimpleName() + " " + com.yy.mobile.util.json.JsonParser2.toJson(event);
    }
}
