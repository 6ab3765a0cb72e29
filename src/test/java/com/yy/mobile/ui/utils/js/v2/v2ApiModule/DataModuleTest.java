/*
 * Drives DataModule through invokeMethod, using a fake IWebCallback that records host calls in
 * host, keeps web cache in a map, and answers every bridge call with "". call() idles the main
 * looper after each invocation, so work the module posts to the main thread has run before the
 * test asserts. Delayed work, such as follow timeouts, runs only when a test uses idleFor. Every
 * callback result lands in callbacks; last() and json() read the newest one and strip its
 * surrounding single quotes. Each test starts logged out, and login() sets up user 10001 with a
 * stored UserInfo for the account methods to read.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.yy.mobile.EventManager;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.plugin.homeapi.action.RollResponseAction;
import com.yy.mobile.plugin.main.events.PersistWebDataEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.pref.AppPref;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.im.event.TransmitDataEvent;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCore;
import com.yymobile.core.user.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataModuleTest {
    /**
     * Holds every callback result in arrival order; tests clear it to count only what one call
     * produces.
     */
    private final List<String> callbacks = new ArrayList<>();
    private final IApiModule.IJsCallback callback = callbacks::add;
    /**
     * Records "send", "listen" and web-bus events from the host side in call order;
     * webMessagingAndWebBus compares the whole list.
     */
    private final List<String> host = new ArrayList<>();
    /**
     * Backs putWebCache and getWebCache, so updateWebCache and getWebCache round-trip through this
     * map.
     */
    private final Map<String, String> webCache = new HashMap<>();
    private DataModule data;

    @Before
    public void setUp() {
        PluginUnionMain.onLoad(RuntimeEnvironment.getApplication());
        // Starts every test logged out, whatever the previous test left behind.
        AuthSDK.logout();
        data = new DataModule(new DataModule.IWebCallback() {
            public void sendWebData(String d) {
                host.add("send " + d);
            }

            public void putWebCache(String key, String value) {
                webCache.put(key, value);
            }

            public String getWebCache(String key) {
                return webCache.get(key);
            }

            public void addEventListener(String name, IApiModule.IJsCallback jsCallback) {
                host.add("listen " + name);
            }

            public void handleJsonEvent(String name, JSONObject json) {
                // Logs the event name, the webBusContext string and the param object; a
                // webBusInvoke of greet on pageA shows up as "greet pageA#1 {"n":1}".
                host.add(name + " " + json.optString("webBusContext") + " " + json.optJSONObject("param"));
            }

            public String invokeBridgeMethod(String m, String mm, String p, IApiModule.IJsCallback c, Context x) {
                return "";
            }
        });
    }

    private String call(String method, String params) {
        String result = data.invokeMethod(method, params, callback);
        // idle() runs only tasks that are already due and does not move the clock, so delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private String last() {
        return callbacks.get(callbacks.size() - 1);
    }

    private static JSONObject json(String quoted) throws Exception {
        // Drops the first and last character, turning the callback text '{"code":0}' into the
        // object {"code":0}.
        return new JSONObject(quoted.substring(1, quoted.length() - 1));
    }

    /**
     * Logs in at the auth layer and stores a matching UserInfo, so uid, imid, nickname and VIP
     * answers come from these fields.
     */
    private void login() {
        AuthSDK.login(10001, "user10001");
        UserInfo info = new UserInfo();
        info.userId = 10001;
        info.yyId = 90001;
        info.nickName = "Alice";
        info.credits = 2500;
        CoreManager.getUserCore().putUserInfo(info);
    }

    @Test
    public void appAndDeviceFacts() throws Exception {
        assertEquals("\"1.0\"", call("getYYVersion", "{}"));
        assertEquals("true", call("isPluginLoaded", "{}"));
        // deviceData answers a quoted JSON string; wrapping it in brackets lets JSONArray unquote
        // it before it is parsed again as an object.
        assertEquals("android", new JSONObject(new JSONArray("[" + call("deviceData", "{}") + "]").getString(0)).getString("os"));
        call("getNotificationPermission", "{}");
        assertEquals("1", json(last()).getString("data"));
        assertEquals("false", call("isShowDiamond", "{}"));
        // isShowDiamond follows the pref isShowDiamondAndroid: unset it answers false, and with 1
        // it answers true.
        AppPref.instance().putInt("isShowDiamondAndroid", 1);
        assertEquals("true", call("isShowDiamond", "{}"));
        // While logged out, the A/B value is data "0"; after login the code is 1 and data is A or
        // B.
        call("getAbTestValue", "{\"key\":\"newHome\"}");
        assertEquals("0", json(last()).getString("data"));
        login();
        call("getAbTestValue", "{\"key\":\"newHome\"}");
        assertEquals(1, json(last()).getInt("code"));
        assertTrue(json(last()).getString("data").matches("[AB]"));
    }

    @Test
    public void accountLoggedOutAndIn() throws Exception {
        assertEquals("false", call("isLogined", "{}"));
        assertEquals("0", call("myUid", "{}"));
        assertEquals("\"\"", call("webTicket", "{}"));
        // getVipInfo answers directly with code -1 while logged out.
        assertEquals(-1, new JSONObject(call("getVipInfo", "{}")).getInt("code"));
        login();
        assertEquals("true", call("isLogined", "{}"));
        assertEquals("10001", call("myUid", "{}"));
        assertEquals("90001", call("myImid", "{}"));
        assertEquals("Alice", new JSONObject(call("currentLoginUserInfo", "{}")).getString("nickName"));
        // The ticket is more than the two quote characters and must match webTicket once logged
        // in.
        String ticket = call("miWebTicket", "{}");
        assertTrue(ticket.length() > 2);
        assertEquals(ticket, call("webTicket", "{}"));
        JSONObject vip = new JSONObject(call("getVipInfo", "{}")).getJSONObject("data");
        assertEquals("5", vip.getString("level"));
        assertEquals("90001", vip.getString("number"));
    }

    @Test
    public void giftsBalanceAndParentsMode() throws Exception {
        call("getRedDiamondBalance", "{}");
        assertEquals(0, new JSONObject(new JSONArray("[" + last() + "]").getString(0)).getInt("redDiamond"));
        login();
        // Cleared so the count below shows that a logged-in balance query answers exactly once.
        callbacks.clear();
        call("getRedDiamondBalance", "{}");
        assertEquals(1, callbacks.size());
        assertEquals(0, new JSONObject(new JSONArray("[" + last() + "]").getString(0)).getInt("result"));
        call("sendGiftInPaid", "{\"giftId\":20,\"toUid\":20002,\"num\":2}");
        // The paid-gift call answers "not paid" as the second callback, after the balance answer.
        assertEquals("not paid", json(callbacks.get(1)).getString("error"));
        call("sendGift", "{\"giftId\":20,\"toUid\":20002}");
        assertEquals("'{\"code\":0}'", last());
        // Malformed params make sendGift answer code -1 directly rather than through the callback.
        assertEquals(-1, new JSONObject(call("sendGift", "{bad")).getInt("code"));
        // With the proxy reporting parents mode, neither gift call answers any callback.
        CoreManager.getCore(ProxyCore.class).setHandler("cmdIsParentsMode", args -> "true");
        callbacks.clear();
        call("sendGiftInPaid", "{\"giftId\":20,\"toUid\":20002,\"num\":2}");
        call("sendGift", "{\"giftId\":20,\"toUid\":20002}");
        assertTrue(callbacks.isEmpty());
        assertEquals("\"1\"", call("weekCardBuySuccess", "{}"));
    }

    @Test
    public void serverCommandsAnswerTheRegisteredResponseId() throws Exception {
        // sendCommand answers once, echoing response_id 3002 and the extend map as
        // response_extendDic.
        call("sendCommand", "{\"onlyKey\":\"wheel\",\"request_id\":3001,\"response_id\":3002,\"request_extendDic\":{\"round\":\"1\"}}");
        assertEquals(1, callbacks.size());
        assertEquals(3002, json(last()).getInt("response_id"));
        assertEquals("1", json(last()).getJSONObject("response_extendDic").getString("round"));
        call("unRegisterAllCommandWithRespondID", "{\"response_id\":3002}");
        callbacks.clear();
        // Called with a null callback after unregistering 3002, and the main looper is idled so
        // any posted answer would have run.
        data.invokeMethod("sendCommand", "{\"request_id\":3001,\"response_id\":3002,\"request_extendDic\":{}}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void quitRemembersTheChannelAndJoinReturns() {
        // Joins through the core with template "t1", so quitChannel has a channel to remember.
        CoreManager.getChannelCore().joinChannel(5001, 5002, "t1", null);
        assertEquals("5001", call("getChannelTopSid", "{}"));
        assertEquals("5002", call("getChannelSubSid", "{}"));
        call("quitChannel", "{}");
        assertEquals(ChannelState.No_Channel, CoreManager.getChannelCore().getChannelState());
        // After quitting, the top sid reads "0".
        assertEquals("0", call("getChannelTopSid", "{}"));
        // Params are empty, so the rejoin must use the remembered sids 5001/5002 and template t1.
        call("joinChannel", "{}");
        assertEquals("5002", call("getChannelSubSid", "{}"));
        assertEquals("t1", CoreManager.getChannelCore().getTemplateId());
        call("videoPlayCtrl", "{\"playState\":\"stop\"}");
        assertFalse(CoreManager.getMediaCore().isPlaying());
        List<String> commands = new ArrayList<>();
        // The proxy handlers record the order of commands: speekSwitch with type 2 sends
        // cmdEndSpeaking, and the team refresh sends cmdUserPaoSaoGroupInfo.
        CoreManager.getCore(ProxyCore.class).setHandler("cmdEndSpeaking", args -> commands.add("end"));
        CoreManager.getCore(ProxyCore.class).setHandler("cmdUserPaoSaoGroupInfo", args -> commands.add("team"));
        call("speekSwitch", "{\"type\":2}");
        call("needUpdateCurPaoSaoTeamInfo", "{}");
        assertEquals("[end, team]", commands.toString());
    }

    @Test
    public void followAndBatchQuery() throws Exception {
        login();
        call("followAnchor", "{\"anchorID\":30003}");
        assertEquals(1, json(last()).getInt("result"));
        callbacks.clear();
        call("followAnchor", "{\"anchorID\":30003}"); // the first request's listener has left
        assertEquals(1, callbacks.size());
        call("subscribeUid", "{\"uid\":30004}");
        assertEquals(true, json(last()).getBoolean("result"));
        // 30003 was followed through followAnchor and 30005 never was; V1 answers booleans, while
        // V2 below answers 1 or 0.
        call("batchQueryFollowStatus", "{\"userIDs\":[30003,30005]}");
        assertEquals("{\"30003\":true,\"30005\":false}", json(last()).getJSONObject("data").toString());
        // 30004 reads as followed because subscribeUid set it above.
        call("batchQueryFollowStatusV2", "{\"userIDs\":[30004,30005]}");
        assertEquals("{\"30004\":1,\"30005\":0}", json(last()).getJSONObject("data").toString());
        // Following the logged-in uid 10001 fails at once.
        call("followAnchor", "{\"anchorID\":10001}");
        assertEquals("follow failure", json(last()).getString("error"));
        // Six seconds later the last callback is still that failure, so no timeout answer follows
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("follow failure", json(last()).getString("error"));
        // A number instead of an array for userIDs is reported as "userIDs is null".
        call("batchQueryFollowStatus", "{\"userIDs\":12}");
        assertEquals("userIDs is null", json(last()).getString("msg"));
    }

    @Test
    public void followErrorsLoggedOutAndTimeout() throws Exception {
        call("batchQueryFollowStatusV2", "{\"userIDs\":[1]}");
        // While logged out, V2 answers with msg and subscribeUid with error, each through the
        // callback.
        assertEquals("batchQueryFollowStatusV2 failure user not login", json(last()).getString("msg"));
        call("subscribeUid", "{\"uid\":30004}");
        assertEquals("not logged in", json(last()).getString("error"));
        callbacks.clear();
        // A follow while logged out answers nothing at first; its answer comes only from the
        // timeout checked below.
        call("followAnchor", "{\"anchorID\":30003}");
        assertTrue(callbacks.isEmpty());
        login(); // a second follow, answered meanwhile, leaves the first one its timeout
        call("followAnchor", "{\"anchorID\":30004}");
        assertEquals(1, json(last()).getInt("result"));
        // Five seconds on, the first follow times out with this exact text, trailing space
        // included, giving two callbacks in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("follow failure,time out ", json(last()).getString("error"));
        assertEquals(2, callbacks.size());
    }

    @Test
    public void messageCountNotificationAndPush() throws Exception {
        call("getMessageCenterCountByClassifyId", "{\"classifyId\":3}");
        assertEquals("not login", json(last()).getString("msg"));
        login();
        // Two messages arrive in classify 3, which the count query below reports as nums 2.
        CoreManager.getCore(MessageNotifyCenterCore.class).onMessagesArrived(3, 2);
        call("getMessageCenterCountByClassifyId", "{\"classifyId\":3}");
        assertEquals(1, json(last()).getInt("code"));
        assertEquals("{\"classifyId\":3,\"nums\":2}", json(last()).getJSONObject("data").toString());
        // Classify 0 answers code 0 instead of a count.
        call("getMessageCenterCountByClassifyId", "{\"classifyId\":0}");
        assertEquals(0, json(last()).getInt("code"));
        // postNotification answers "1" only when userInfo is present; without it, it answers "0".
        assertEquals("1", call("postNotification", "{\"notificationID\":1,\"userInfo\":{}}"));
        assertEquals("0", call("postNotification", "{\"notificationID\":1}"));
        List<String> pushed = new ArrayList<>();
        // The push callback receives registerPush's params string unchanged.
        data.setPushCallback(pushed::add);
        call("registerPush", "{\"topic\":\"live\"}");
        assertEquals("[{\"topic\":\"live\"}]", pushed.toString());
    }

    @Test
    public void webCacheAndDisk() throws Exception {
        call("updateWebCache", "{\"tab\":\"2\"}");
        assertEquals("\"2\"", call("getWebCache", "{\"key\":\"tab\"}"));
        List<Object> events = new ArrayList<>();
        EventManager.getDefault().register(PersistWebDataEvent.class).subscribe(events::add);
        // persistWebData answers "ok" and posts exactly one PersistWebDataEvent.
        assertEquals("\"ok\"", call("persistWebData", "{\"key\":\"draft\",\"result\":\"hello\"}"));
        assertEquals(1, events.size());
        assertEquals("\"hello\"", call("getWebDataFromDisk", "{\"key\":\"draft\"}"));
        // Persisting an empty result makes a later read answer "-1" instead of the empty string.
        call("persistWebData", "{\"key\":\"draft\",\"result\":\"\"}");
        assertEquals("\"-1\"", call("getWebDataFromDisk", "{\"key\":\"draft\"}"));
        call("checkinStatus", "{\"status\":\"done\"}");
        // checkinStatus writes its status into the user_checkin_status pref.
        assertEquals("done", AppPref.instance().getString("user_checkin_status"));
        login();
        call("setChickenRecordShow", "{\"show\":0}");
        call("getChickenRecordShow", "{}");
        assertEquals(0, json(last()).getInt("show"));
        // These prefs feed grabChestResultWebView, whose callback is plain JSON without quotes, so
        // it is parsed directly.
        AppPref.instance().putString("weekStarTag", "1");
        AppPref.instance().putString("treasureID", "77");
        call("grabChestResultWebView", "{}");
        assertEquals("77", new JSONObject(last()).getString("treasureID"));
    }

    @Test
    public void webMessagingAndWebBus() throws Exception {
        call("webDataToServer", "{\"a\":1}");
        call("addClientEventListener", "{\"eventId\":7}");
        List<Object> events = new ArrayList<>();
        EventManager.getDefault().register(TransmitDataEvent.class).subscribe(events::add);
        call("transmitData", "{\"b\":2}");
        assertEquals("{\"b\":2}", ((TransmitDataEvent) events.get(0)).getData());
        assertEquals("{\"code\":0}", call("webBusRegister", "{\"webid\":\"pageA\",\"methods\":[\"greet\"]}"));
        assertEquals("", call("webBusInvoke", "{\"webid\":\"pageA\",\"method\":\"greet\",\"param\":{\"n\":1}}"));
        // Host calls arrive in order: sendWebData, addEventListener with the event id, then the
        // bus invoke tagged with webBusContext pageA#1.
        assertEquals("[send {\"a\":1}, listen 7, greet pageA#1 {\"n\":1}]", host.toString());
        call("webBusCallBack", "{\"webBusContext\":\"pageA#1\",\"param\":\"hi\"}");
        // The 'hi' answer is second from last, because one more callback arrives after it during
        // the same call.
        assertEquals("'hi'", callbacks.get(callbacks.size() - 2));
        call("webBusSendYYP", "{\"reqmax\":1,\"reqmin\":2,\"rspmax\":1,\"rspmin\":3,\"param\":\"ping\"}");
        // webBusSendYYP answers with the param it was given.
        assertEquals("ping", json(last()).getString("param"));
        call("webBusUnRegister", "{\"webid\":\"pageA\"}");
        // Once pageA is unregistered, invoking its method answers code -1 directly.
        assertEquals(-1, new JSONObject(call("webBusInvoke", "{\"webid\":\"pageA\",\"method\":\"greet\"}")).getInt("code"));
        call("rollResponse", "{\"isRollSuccess\":true,\"leftNum\":2,\"countDown\":30}");
        // rollResponse stores a RollResponseAction in YYStore with leftNum taken from the params.
        assertEquals(2, ((RollResponseAction) YYStore.INSTANCE.get(RollResponseAction.KEY)).getLeftNum());
    }

    @Test
    public void thumbnailsAndUpload() throws Exception {
        File image = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 40x30 PNG, so the thumbnail and upload methods have a readable file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        JSONArray thumbs = new JSONArray(call("toThumbnailBase64", "{\"type\":2,\"uris\":[{\"uri\":\"" + image + "\"}]}"));
        // Type 2 answers a JPEG data URI even though the source file is a PNG.
        assertTrue(thumbs.getJSONObject(0).getString("base64").startsWith("data:image/jpeg;base64,"));
        assertEquals(-1, new JSONObject(call("toThumbnailBase64", "{\"type\":2,\"uris\":[]}")).getInt("code"));
        call("uploadFileToBS2", "{\"bucketName\":\"b\",\"localFileName\":\"" + image + "\",\"remoteFileName\":\"r.png\","
                + "\"postToken\":\"t\",\"fileType\":\"png\"}");
        // The upload answer reports the local file's byte size.
        assertEquals(image.length(), json(last()).getJSONObject("data").getLong("size"));
        // Without file, token and remote name, the upload answers "Missing Parameters" directly.
        assertEquals("Missing Parameters", new JSONObject(call("uploadFileToBS2", "{\"bucketName\":\"b\"}")).getString("msg"));
    }

    @Test
    public void unknownMethodAndBadJson() throws Exception {
        // Unknown method names answer JsBinders' NOT_FOUND_METHOD value.
        assertEquals(JsBinders.INSTANCE.getNOT_FOUND_METHOD(), call("noSuchMethod", "{}"));
        call("getAbTestValue", "{bad");
        // Malformed JSON reaches the callback as code 0, with the parse error text in msg.
        assertEquals(0, json(last()).getInt("code"));
        assertTrue(json(last()).getString("msg").contains("bad"));
    }
}
