/*
 * Drives the switch that turns notifications for greeting messages on or off, keeping it in step
 * with a per-user message setting stored under the key SAY_HELLO_MSG_NOTICE_SETTING_SWITCH.
 * bindItem sets the title and the initial switch value, and turns each user toggle into a
 * SetUserMsgSettingAction. Replies come back as events on the EventManager bus, so subscribeEvents
 * must run before they can be handled. A request reply sets the switch from the fetched settings
 * map. An update reply either saves the switch's current value on success or restores the stored
 * value on failure, and both handlers write to the inherited settingItem.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.support.annotation.Nullable;

import com.duowan.mobile.main.feature.SettingHost;
import com.yy.mobile.EventManager;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.constant.SettingsConfig;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.item.SettingSwitchItem;
import com.yy.mobile.ui.setting.model.BaseSettingModel;
import com.yy.mobile.util.RxErrors;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.im.event.MsgSettingRequestEvent;
import com.yymobile.core.im.event.MsgSettingUpdateEvent;
import com.yymobile.core.im.request.GetSettingSwitchAction;
import com.yymobile.core.im.request.SetUserMsgSettingAction;
import com.yymobile.core.im.request.UpdateSettingSwitchAction;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 打招呼消息通知
 */
public class SayHiSettingModel extends BaseSettingModel<SettingHost> {

    private static final String TAG = "SayHiSetting";
    /**
     * Sent as the task id of every set request and matched against update replies, so only replies
     * carrying this model's task id are acted on; the cast in bindItem keeps only its low 32 bits.
     */
    long    taskId        = 0;
    /**
     * Holds both bus subscriptions made in subscribeEvents so that unsubscribeEvents can dispose
     * them.
     */
    private List<Disposable> subscriptions = new ArrayList<>();

    @Override
    public boolean isAvailable() {
        // The item is offered only when the settings config is not in restricted mode.
        return !SettingsConfig.isRestricted();
    }

    @Override
    public void subscribeEvents() {
        // Request replies go to onRequestSettingState, and stream errors go to the RxErrors
        // consumer tagged with TAG.
        Disposable requestSubscription = EventManager.getDefault().register(MsgSettingRequestEvent.class).subscribe(new Consumer<MsgSettingRequestEvent>() {
            @Override
            public void accept(@NonNull MsgSettingRequestEvent event) throws Exception {
                if (event != null) {
                    onRequestSettingState(event.getTaskId(), event.getUid(), event.getResCode(), event.getMsgSettings());
                }
            }
        }, RxErrors.errorConsumer(TAG));
        subscriptions.add(requestSubscription);
        Disposable updateSubscription = EventManager.getDefault().register(MsgSettingUpdateEvent.class).subscribe(new Consumer<MsgSettingUpdateEvent>() {
            @Override
            public void accept(@NonNull MsgSettingUpdateEvent event) throws Exception {
                if (event != null) {
                    onUpdateSettingState(event.getTaskId(), event.getUid(), event.getResCode());
                }
            }
        }, RxErrors.errorConsumer(TAG));
        subscriptions.add(updateSubscription);
    }

    @Override
    public void unsubscribeEvents() {
        for (Disposable disposable : subscriptions) {
            // Null entries and ones already disposed are skipped, so a second call disposes
            // nothing new.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void bindItem(@NotNull SettingItem item) {
        item.getTitleItem().setValue("打招呼消息通知");
        item.getSwitchItem()
                .setOnCheckedChangeListener(new SettingSwitchItem.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(@Nullable Object value) {
                        // The listener receives an untyped value; when it is null, no request is
                        // sent.
                        Boolean isChecked = (Boolean) value;
                        if (isChecked != null) {
                            LogUtil.info("NoticeShowSetting", "[onCheckedChanged] mSayHiMsgNoticeBtn isChecked=" + isChecked + ", taskId=" + taskId);
                            // This only sends the request; the switch keeps its new state until
                            // the MsgSettingUpdateEvent reply confirms it or rolls it back.
                            YYStore.INSTANCE.dispatch(new SetUserMsgSettingAction((int) taskId, "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", isChecked));
                        }
                    }
                });
        // The initial switch state comes from the store's current value for this key; a later
        // request reply may overwrite it.
        YYStore.INSTANCE.dispatch(new GetSettingSwitchAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH"))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean value) throws Exception {
                        item.getSwitchItem().setValue(value);
                    }
                }, RxErrors.errorConsumer(TAG));
    }

    final void onUpdateSettingState(int taskId, long uid, int resCode) {
        LogUtil.info(TAG, "[onUpdateUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode=" + resCode);
        // Replies for another user, or with a different task id, are ignored entirely.
        if (uid == LoginUtil.getUid() && taskId == this.taskId) {
            if(resCode == 0) {
                // On success, the switch already shows the value the user chose, so that value is
                // written to the store as the saved state.
                Boolean isChecked = (Boolean) ((SettingItem) settingItem).getSwitchItem().getValue();
                YYStore.INSTANCE.dispatch(new UpdateSettingSwitchAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", isChecked));
            } else {
                // On any nonzero result code, the switch is reset to the value the store still
                // holds, which undoes the user's toggle on screen.
                YYStore.INSTANCE.dispatch(new GetSettingSwitchAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH"))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean value) throws Exception {
                                ((SettingItem) settingItem).getSwitchItem().setValue(value);
                            }
                        }, RxErrors.errorConsumer(TAG));
            }
        }
    }

    final void onRequestSettingState(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {

        LogUtil.info(TAG, "[onRequestUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode=" + resCode + ", msgSettings=" + msgSettings);

        // Unlike the update handler, this one does not compare task ids; any successful reply for
        // the logged-in user is applied.
        if (resCode == 0 && uid == LoginUtil.getUid()) {
            // The Byte is unboxed and compared numerically: 0 means off, and any other byte, such
            // as 1, means on.
            Boolean isChecked = msgSettings.get("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH") != (byte) 0;
            ((SettingItem) settingItem).getSwitchItem().setValue(isChecked);
        }
    }

}
