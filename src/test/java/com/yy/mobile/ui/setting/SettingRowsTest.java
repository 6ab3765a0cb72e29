/*
 * Binds each settings row model to a SettingItem the way the settings screen does, then checks the
 * row's title, its default switch value, whether a turn is stored, and how the row reacts to
 * settings replies on the event bus. A separate test opens the debug user-info dialog and checks
 * its copy button. Every test loads the plugin and logs in a uid no earlier test has used. show()
 * binds and subscribes each model and records it, so close() can unsubscribe it. close() also
 * resets the two static switches that some tests change.
 */
package com.yy.mobile.ui.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.yy.mobile.CoreManager;
import com.yy.mobile.model.constant.FeatureSwitches;
import com.yy.mobile.plugin.pluginunionmain.PluginUnionMain;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.SettingModel;
import com.yy.mobile.ui.setting.model.msgnotice.NoticeShowContentModel;
import com.yy.mobile.ui.setting.model.msgnotice.SayHiNoticeModel;
import com.yy.mobile.ui.setting.model.msgnotice.VibrateSettingModel;
import com.yy.mobile.ui.setting.model.msgnotice.VoiceSettingModel;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.im.MsgSettingServer;
import com.yymobile.core.im.event.UserMsgSettingUpdateEvent;
import com.yymobile.core.im.event.UserMsgSettingsEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The four setting rows as the settings screen binds them, and the debug dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingRowsTest {
    /**
     * Key under which a settings reply map carries the notice-content switch; the tests post it as
     * byte 0 or 1.
     */
    private static final String NOTICE_KEY = "NOTICE_SHOW_CONTENT_SETTING_SWITCH";
    /**
     * Static and post-incremented in start(), so the first test logs in as 20001, the next as
     * 20002, and so on; uid + 1 is therefore never the logged-in user.
     */
    private static long nextUid = 20001;

    /**
     * Every model that show() bound, so close() can unsubscribe all of them and no subscription
     * outlives its test.
     */
    private final List<SettingModel<?>> shown = new ArrayList<>();
    private long uid;

    @Before
    public void start() {
        // Runs before login and before any model is built, so each test starts from a freshly
        // loaded plugin.
        PluginUnionMain.onLoad(RuntimeEnvironment.getApplication());
        uid = nextUid++;
        AuthSDK.login(uid, "tester");
    }

    @After
    public void close() {
        // Unsubscribes in the order the models were shown; second models bound only to read a
        // stored value are included too.
        for (SettingModel<?> model : shown) {
            model.unsubscribeEvents();
        }
        // Both setters are static, so a refused server or a hidden say-hi row left over from one
        // test would change what the next test sees.
        MsgSettingServer.setRefusing(false);
        FeatureSwitches.setSayHiSettingHidden(false);
    }

    /**
     * Binds before subscribing, so the item first shows the stored value and only later events can
     * change it; returns the item so tests can read its title and switch.
     */
    private SettingItem show(SettingModel<?> model) {
        SettingItem item = new SettingItem();
        model.bind(item);
        model.subscribeEvents();
        shown.add(model);
        return item;
    }

    @Test
    public void noticeShowContentKeepsATakenTurnAndFollowsTheSettingsReply() {
        SettingItem item = show(new NoticeShowContentModel());
        assertEquals("通知显示消息内容", item.getTitleItem().getValue());
        // Uses the opposite of whatever is stored, so the test holds whichever default the fresh
        // uid has.
        boolean turned = !item.getSwitchItem().getValue();
        item.getSwitchItem().setChecked(turned);
        // A second model bound after the turn must read the turned value, which shows the turn was
        // stored and not only held by the first item.
        assertEquals(turned, show(new NoticeShowContentModel()).getSwitchItem().getValue());

        // A reply for this uid carrying the opposite byte: if turned is true the map holds 0 and
        // the still-subscribed first item must switch to false.
        CoreManager.getDefault().post(new UserMsgSettingsEvent(0, uid, 0, Collections.singletonMap(NOTICE_KEY, (byte) (turned ? 0 : 1))));
        assertEquals(!turned, item.getSwitchItem().getValue());
    }

    @Test
    public void aRefusedTurnGoesBackToTheStoredValue() {
        SettingItem item = show(new NoticeShowContentModel());
        boolean stored = item.getSwitchItem().getValue();
        // With the server refusing, the turn must not stick: the item snaps back, and a freshly
        // bound model still reads the old value.
        MsgSettingServer.setRefusing(true);
        item.getSwitchItem().setChecked(!stored);
        assertEquals(stored, item.getSwitchItem().getValue());
        assertEquals(stored, show(new NoticeShowContentModel()).getSwitchItem().getValue());
    }

    @Test
    public void repliesForAnotherUidLeaveTheSwitch() {
        SettingItem item = show(new NoticeShowContentModel());
        boolean stored = item.getSwitchItem().getValue();
        // Uses setValue here, not setChecked; the assertion below checks that this value survives
        // the two foreign replies.
        item.getSwitchItem().setValue(!stored);
        CoreManager.getDefault().post(new UserMsgSettingUpdateEvent(0, uid + 1, 1));
        // Both events name uid + 1, and the map carries the stored value, so applying either event
        // would undo the change and fail the assertion.
        CoreManager.getDefault().post(new UserMsgSettingsEvent(0, uid + 1, 0, Collections.singletonMap(NOTICE_KEY, (byte) (stored ? 1 : 0))));
        assertEquals(!stored, item.getSwitchItem().getValue());
    }

    @Test
    public void sayHiKeepsATakenTurnAndIsLeftOutWhenHidden() {
        SettingItem item = show(new SayHiNoticeModel());
        assertEquals("打招呼消息通知", item.getTitleItem().getValue());
        boolean turned = !item.getSwitchItem().getValue();
        item.getSwitchItem().setChecked(turned);
        assertEquals(turned, show(new SayHiNoticeModel()).getSwitchItem().getValue());

        // The row is available until FeatureSwitches hides it; close() puts the switch back for
        // later tests.
        assertTrue(new SayHiNoticeModel().isAvailable());
        FeatureSwitches.setSayHiSettingHidden(true);
        assertFalse(new SayHiNoticeModel().isAvailable());
    }

    @Test
    public void vibrateIsOnUntilTurnedAndReadsItsTurnBack() {
        SettingItem item = show(new VibrateSettingModel());
        assertEquals("振动", item.getTitleItem().getValue());
        // Vibrate starts on for a fresh uid, unlike the notice rows, whose default the tests do
        // not fix.
        assertTrue(item.getSwitchItem().getValue());
        item.getSwitchItem().setChecked(false);
        assertFalse(show(new VibrateSettingModel()).getSwitchItem().getValue());
    }

    @Test
    public void voiceIsOnUntilTurnedAndReadsItsTurnBack() {
        SettingItem item = show(new VoiceSettingModel());
        assertEquals("声音", item.getTitleItem().getValue());
        assertTrue(item.getSwitchItem().getValue());
        item.getSwitchItem().setChecked(false);
        assertFalse(show(new VoiceSettingModel()).getSwitchItem().getValue());
    }

    @Test
    public void debugDialogCopiesTheUserInfoAndCloses() {
        // setup() drives the activity through its lifecycle so its fragment manager can show a
        // dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugUserInfoDialogFragment dialog = new DebugUserInfoDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "debug");
        // Makes the show transaction commit now, so getView() below is not null.
        activity.getSupportFragmentManager().executePendingTransactions();
        String text = ((TextView) dialog.getView().findViewById(R.id.message_content)).getText().toString();
        // The text is passed as the failure message, so a mismatch prints what the dialog showed;
        // it must begin with the uid line and contain a ticket line.
        assertTrue(text, text.startsWith("UID:" + uid + "\nDeviceId:") && text.contains("\nticket:ticket-"));

        dialog.getView().findViewById(R.id.btn_copy).performClick();
        // Lets the dismissal the copy button triggers finish before isAdded() is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the dialog text exactly, followed by a toast and a dismissed
        // dialog.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已拷贝", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }
}
