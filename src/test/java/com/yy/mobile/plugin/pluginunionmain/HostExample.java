package com.yy.mobile.plugin.pluginunionmain;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.unionyy.mobile.meipai.api.YY2MPClientId;
import com.yy.mobile.CoreManager;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            case "login":
                AuthSDK.login(Long.parseLong(method), "user" + method);
                return null;
            case "device":
                return DeviceModule.getInstance().invokeMethod(method, params, CALLBACK);
            default:
                return "unknown command: " + module;
        }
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
        } catch (RuntimeException e) {
            return event.toString();
        }
    }
}
