package com.yy.mobile.plugin.pluginunionmain;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.unionyy.mobile.meipai.api.YY2MPClientId;
import com.yy.mobile.CoreManager;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.DataModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        PluginApiRegistry.INSTANCE.registerApi(YY2MPClientId.class, new YY2MPClientId());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        CoreManager.getDefault().events().subscribe(e -> System.out.println("  event: " + describe(e)));
        PluginBus.INSTANCE.get().events().subscribe(e -> System.out.println("  plugin event: " + describe(e)));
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
            case "wait": // wait <ms>: lets the main looper's clock run on (timeouts)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(method)));
                return null;
            case "logout":
                AuthSDK.logout();
                return null;
            case "enter": // enter <sid> <subSid>: the user enters a channel in the app
                com.yymobile.core.CoreManager.getChannelCore().joinChannel(Long.parseLong(method), Long.parseLong(params), "", null);
                return null;
            case "login":
                AuthSDK.login(Long.parseLong(method), "user" + method);
                return null;
            case "device":
                return DeviceModule.getInstance().invokeMethod(method, params, CALLBACK);
            case "data":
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
                info.userId = info.yyId = Long.parseLong(method);
                info.nickName = params.split(" ")[0];
                info.credits = Long.parseLong(params.split(" ")[1]);
                com.yymobile.core.CoreManager.getUserCore().putUserInfo(info);
                return null;
            default:
                return "unknown command: " + module;
        }
    }

    private DataModule dataModule;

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

    private static final IApiModule.IJsCallback CALLBACK = new IApiModule.IJsCallback() {
        @Override
        public void invokeCallback(String result) {
            System.out.println("  callback: " + result);
        }
    };

    private static String describe(Object event) {
        try {
            return event.getClass().getSimpleName() + " " + com.yy.mobile.util.json.JsonParser2.toJson(event);
        } catch (RuntimeException e) {
            return event.toString();
        }
    }
}
