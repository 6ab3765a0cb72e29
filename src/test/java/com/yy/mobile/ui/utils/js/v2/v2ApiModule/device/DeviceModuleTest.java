/*
 * Calls DeviceModule's shared singleton by method name with empty params and checks both the
 * direct answer and the callback. Each answer is a quoted JSON value, and the callback receives
 * the same value wrapped again in single quotes. Network, telephony and permission state comes
 * from Robolectric shadows of the system services, set up inside each test. setUp loads the plugin
 * and logs out, so identity-dependent answers start from uid 0.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.unionyy.mobile.meipai.api.YY2MPClientId;
import com.yy.mobile.EventManager;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.replugin.PluginApiRegistry;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.method.AudioRecordMethods;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {
    private final List<String> callbacks = new ArrayList<>();
    private final IApiModule.IJsCallback callback = callbacks::add;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PluginUnionMain.onLoad(app);
        AuthSDK.logout();
    }

    private String call(String method) {
        // Always sends "{}"; every method tested reads only device or app state, never its params.
        return DeviceModule.getInstance().invokeMethod(method, "{}", callback);
    }

    @Test
    public void appAndSystemFacts() {
        assertEquals("\"1.0\"", call("appVersion"));
        // The callback copy of appVersion is the direct answer wrapped in single quotes.
        assertEquals("'\"1.0\"'", callbacks.get(0));
        assertEquals("\"Android\"", call("systemName"));
        assertEquals("\"true\"", call("isMobileYY"));
        assertEquals("\"false\"", call("isMobileOnePiece"));
        assertEquals("\"Online\"", call("environment"));
        String hdid = call("hdid");
        // hdid is 32 lowercase hex characters inside quotes.
        assertTrue(hdid.matches("\"[0-9a-f]{32}\""));
    }

    @Test
    public void networkAndCarrierFromTheSystemServices() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes networkStatus answer "2".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The SIM operator code determines carrier and carrierName; this test only pins the
        // answers expected for it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        assertEquals("\"2\"", call("networkStatus"));
        assertEquals("\"2\"", call("carrier"));
        assertEquals("\"中国联通\"", call("carrierName"));

        // With no active network and an operator code the module does not recognise, the answers
        // fall to "0" and "65535".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("99999");
        assertEquals("\"0\"", call("networkStatus"));
        assertEquals("\"65535\"", call("carrier"));
    }

    @Test
    public void deviceInfoTakesLoginAndChannel() throws Exception {
        JSONObject loggedOut = new JSONObject(call("deviceInfo"));
        // While logged out, deviceInfo reports uid 0 and an empty sid string.
        assertEquals(0, loggedOut.getLong("uid"));
        assertEquals("", loggedOut.getString("channelTopSid"));

        AuthSDK.login(42, "user42");
        // Joining through the channel core is what fills channelTopSid and channelSubSid in the
        // next deviceInfo.
        CoreManager.getChannelCore().joinChannel(100, 200, "", null);
        JSONObject in = new JSONObject(call("deviceInfo"));
        assertEquals(42, in.getLong("uid"));
        assertEquals("100", in.getString("channelTopSid"));
        assertEquals("200", in.getString("channelSubSid"));
    }

    @Test
    public void identifiers() {
        // The phone-state permission is granted before the identifier calls below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("864000000000001");
        shadowOf(telephony).setSubscriberId("460010000000002");
        assertEquals("\"864000000000001\"", call("imei"));
        assertEquals("\"460010000000002\"", call("imsi"));
        // Index 1 holds the imsi copy, because the imei call answered first at index 0.
        assertEquals("'\"460010000000002\"'", callbacks.get(1));
        assertFalse(call("deviceName").isEmpty());
        assertTrue(call("deviceMac").startsWith("\""));
    }

    @Test
    public void recordingPostsThePcmFile() {
        List<AudioRecordMethods.RecordedAudioEvent> events = new ArrayList<>();
        // Subscribes before recording starts, so the event posted on stop is caught.
        EventManager.getDefault().register(AudioRecordMethods.RecordedAudioEvent.class).subscribe(events::add);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // After each call the main looper is idled, so work the module posts has finished before
        // the event list is checked.
        assertEquals("{\"code\":0,\"msg\":\"\"}", call("startRecordAudio"));
        shadowOf(Looper.getMainLooper()).idle();
        call("stopRecordAudio");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        // Stopping posts exactly one event, whose path names an existing .pcm file.
        assertTrue(events.get(0).filePath.endsWith(".pcm"));
        assertTrue(new File(events.get(0).filePath).exists());
    }

    @Test
    public void mpClientIdComesFromTheMeipaiApi() {
        // The client-id API must be registered before mpClientId is called; the answer starts with
        // "mp-".
        PluginApiRegistry.INSTANCE.registerApi(YY2MPClientId.class, new YY2MPClientId());
        assertTrue(call("mpClientId").startsWith("\"mp-"));
    }

    @Test
    public void unknownMethodAnswersMinusOne() {
        // Unknown methods answer code -1 directly and invoke no callback.
        assertEquals("{\"code\":-1}", call("noSuchMethod"));
        assertTrue(callbacks.isEmpty());
    }
}
