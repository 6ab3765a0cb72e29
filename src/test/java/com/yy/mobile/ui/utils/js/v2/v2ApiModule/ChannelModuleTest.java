/*
 * Drives ChannelModule through invokeMethod with JSON parameter strings and records everything it
 * reports. Each sendEvent call is stored in pageEvents as "field json", and each IJsCallback
 * result is stored in callbacks, so assertions compare whole strings. showDialog is answered at
 * once with the positive or negative button, depending on pressPositive, so dialog-driven flows
 * finish inside a single bus post. setUp loads the plugin, logs in uid 10001 and builds a new
 * module for every test. tearDown releases the module.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.ChangeSubChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.CurrentMultiKickEvent;
import com.yy.mobile.plugin.main.events.MultiLoginEvent;
import com.yy.mobile.plugin.main.events.SubmicResultTipsEvent;
import com.yy.mobile.plugin.main.events.SwitchChannelErrorEvent;
import com.yy.mobile.plugin.main.events.SwitchChannelEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.sdkwrapper.yylive.YYLiveSdk;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidJoinChannelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.LeaveChannelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SwitchChannelExceptionEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SwitchChannelSuccessEvent;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogListener;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.CoreError;
import com.yymobile.core.basechannel.ChannelVerifyEntity;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelModuleTest {
    /**
     * Each entry is the field name, a space, and the JSONObject's toString output, so key order
     * and quoting are part of what the tests check.
     */
    private final List<String> pageEvents = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();
    /**
     * Only the multi-kick test sets this to false, to take the branch that leaves the channel.
     */
    private boolean pressPositive = true;
    private ChannelModule module;

    /**
     * Collects every string the module hands back to the page, in order, so tests can index or
     * count them.
     */
    private final IApiModule.IJsCallback callback = new IApiModule.IJsCallback() {
        @Override
        public void invokeCallback(String result) {
            callbacks.add(result);
        }
    };

    @Before
    public void setUp() {
        PluginUnionMain.onLoad(RuntimeEnvironment.getApplication());
        AuthSDK.login(10001, "user");
        module = new ChannelModule(new ChannelModule.EventListener() {
            @Override
            public void sendEvent(String fieldName, JSONObject data) {
                pageEvents.add(fieldName + " " + data);
            }

            @Override
            public void showDialog(String msg, DialogListener listener) {
                if (pressPositive) {
                    listener.onPositiveButtonClicked();
                } else {
                    listener.onNegativeButtonClicked();
                }
            }
        });
    }

    @After
    public void tearDown() {
        module.release();
    }

    /**
     * Always passes the shared recording callback; the return value is what invokeMethod answers
     * directly.
     */
    private String call(String method, String params) {
        return module.invokeMethod(method, params, callback);
    }

    /**
     * Fixes the subsid at 2002 and varies only the sid, so events either match the joined sid 1001
     * or miss it, as with 3003.
     */
    private static ChannelInfo channel(long sid) {
        return new ChannelInfo(sid, 2002);
    }

    @Test
    public void joinsAndLeaves() {
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        // Joining sends a single subChannelChanged event that echoes both ids as strings.
        assertEquals(Arrays.asList("subChannelChanged {\"sid\":\"1001\",\"subsid\":\"2002\"}"), pageEvents);
        // Direct answers come wrapped in single quotes; getChannelInfo reports only the subsid.
        assertEquals("'{\"subsid\":\"2002\"}'", call("getChannelInfo", "{}"));

        call("leaveChannel", "{}");
        // leaveChannel answers the callback with code 0 and also sends an errorInfo event with
        // code 3.
        assertEquals("'{\"code\":0,\"message\":\"\"}'", callbacks.get(callbacks.size() - 1));
        assertEquals("errorInfo {\"code\":3,\"message\":\"\"}", pageEvents.get(pageEvents.size() - 1));
        assertEquals(ChannelState.No_Channel, com.yymobile.core.CoreManager.getChannelCore().getChannelState());
    }

    @Test
    public void joinToTheChannelAlreadyJoinedSendsNoSecondJoin() {
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        // A repeat join to the same sid and subsid adds no event, so pageEvents stays at one
        // entry; a new subsid 2003 sends the change.
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        assertEquals(1, pageEvents.size());
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2003\"}");
        assertEquals("subChannelChanged {\"sid\":\"1001\",\"subsid\":\"2003\"}", pageEvents.get(pageEvents.size() - 1));
    }

    @Test
    public void switchesVoice() {
        // enable is a string "0" or "1"; without the key the method answers the quoted string
        // "param error" and leaves voice as it was.
        call("switchVoice", "{\"enable\":\"0\"}");
        assertFalse(com.yymobile.core.CoreManager.getMediaCore().isVoiceEnabled());
        assertEquals("\"ok\"", call("switchVoice", "{\"enable\":\"1\"}"));
        assertTrue(com.yymobile.core.CoreManager.getMediaCore().isVoiceEnabled());
        assertEquals("\"param error\"", call("switchVoice", "{}"));
    }

    @Test
    public void joinsTheMicQueue() {
        call("joinChannel", "{\"sid\":\"4004\",\"subsid\":\"2002\"}");
        // Drops the join event so the queue events start at index 0.
        pageEvents.clear();
        call("joinMaixu", "{}");
        // Joining the queue sends the uid list first, then the mic state with time 300.
        assertEquals(Arrays.asList("maiXuChanged {\"uidlist\":[{\"uid\":\"10001\"}]}",
                "micStateChanged {\"maixuState\":1,\"maixuTime\":300}"), pageEvents);
        assertEquals("'{\"code\":0,\"message\":\"\"}'", callbacks.get(0));

        // Switching the login to 10002 without leaving makes the second joinMaixu append that uid,
        // giving a two-entry list at index 2.
        AuthSDK.login(10002, "other");
        call("joinMaixu", "{}");
        assertEquals("maiXuChanged {\"uidlist\":[{\"uid\":\"10001\"},{\"uid\":\"10002\"}]}", pageEvents.get(2));
        call("getMicStateTime", "{}");
        assertEquals("micStateChanged {\"maixuState\":1,\"maixuTime\":300}", pageEvents.get(3));
        call("openMic", "{}");
        call("closeMic", "{}");
        // The count covers the two queue joins plus openMic and closeMic.
        assertEquals(4, callbacks.size());
    }

    @Test
    public void sendsErrorInfoForItsSourceEventsOfTheJoinedChannelOnly() {
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        pageEvents.clear();
        CoreManager bus = CoreManager.getDefault();
        // SDK events go through this handler, not through the CoreManager bus used for the plugin
        // events.
        YYLiveSdk.EventHandler sdk = YYLiveSdk.INSTANCE.getEventHandler();
        // Events about channel 3003, and a SwitchChannelEvent with code 19, produce no errorInfo
        // while channel 1001 is joined.
        bus.post(new SwitchChannelErrorEvent(channel(3003), new CoreError(5, "full")));
        bus.post(new SwitchChannelEvent(new CoreError(19, "not reported")));
        bus.post(new SubmicResultTipsEvent(channel(3003)));
        assertEquals(0, pageEvents.size());

        bus.post(new SwitchChannelErrorEvent(channel(1001), new CoreError(5, "full")));
        // Unlike code 19 above, code 8 is reported; it becomes the second 1 in the list below.
        bus.post(new SwitchChannelEvent(new CoreError(8, "timed out")));
        sdk.post(new LeaveChannelEvent());
        bus.post(new SubmicResultTipsEvent(channel(1001)));
        // Although it names channel 3003, this event still reports code 4, so the sid filter does
        // not apply to it.
        bus.post(new ChangeSubChannelSuccessEvent(channel(3003)));
        sdk.post(new SwitchChannelExceptionEvent(1001));
        sdk.post(new ForbidJoinChannelEvent());
        bus.post(new MultiLoginEvent());
        sdk.post(new SwitchChannelSuccessEvent());
        List<Integer> codes = new ArrayList<>();
        for (String event : pageEvents) {
            // Keeps the first digit after "code": in each entry, so "errorInfo {"code":5,...}"
            // becomes 5.
            codes.add(Integer.valueOf(event.replaceAll("errorInfo \\{\"code\":(\\d).*", "$1")));
        }
        // Nine events posted give nine codes in posting order: error, switch error and leave each
        // give 1, mic tips 2, subchannel 4, exception and forbid 5, multi-login 6, success 7.
        assertEquals(Arrays.asList(1, 1, 1, 2, 4, 5, 5, 6, 7), codes);
    }

    @Test
    public void multiKickDialogRejoinsWithVerificationOrLeaves() {
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        // With the positive button pressed, the module rejoins with verification and
        // getChannelInfo then reports subsid "0".
        CoreManager.getDefault().post(new CurrentMultiKickEvent(new ChannelVerifyEntity(1001)));
        assertEquals("'{\"subsid\":\"0\"}'", call("getChannelInfo", "{}"));

        pressPositive = false;
        CoreManager.getDefault().post(new CurrentMultiKickEvent(new ChannelVerifyEntity(1001)));
        // With the negative button, the same kick makes the module leave, so the channel core ends
        // with no channel.
        assertEquals(ChannelState.No_Channel, com.yymobile.core.CoreManager.getChannelCore().getChannelState());
    }

    @Test
    public void releaseUnsubscribesAndLeavesItsChannel() {
        call("joinChannel", "{\"sid\":\"1001\",\"subsid\":\"2002\"}");
        pageEvents.clear();
        // An explicit release must both leave the joined channel and stop event handling.
        module.release();
        assertEquals(ChannelState.No_Channel, com.yymobile.core.CoreManager.getChannelCore().getChannelState());
        // MultiLoginEvent gave errorInfo 6 while subscribed; after release it must send nothing.
        CoreManager.getDefault().post(new MultiLoginEvent());
        assertEquals(0, pageEvents.size());
    }
}
