package com.yy.mobile.plugin.pluginunionmain;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.yy.mobile.CoreManager;
import com.yy.mobile.js.JsModuleFinder;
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

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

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
        }
    }

    private String call(String module, String method, String params) {
        switch (module) {
            case "login":
                AuthSDK.login(Long.parseLong(method), "user" + method);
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
