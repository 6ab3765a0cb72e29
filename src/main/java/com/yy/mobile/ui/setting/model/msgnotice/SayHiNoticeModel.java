/*
 * Drives the say-hi notice settings row, which is backed by the
 * SAY_HELLO_MSG_NOTICE_SETTING_SWITCH flag. isAvailable uses a feature switch to decide whether
 * the row is offered. bindSettingItem sets the title, attaches SayHiSwitchListener and seeds the
 * switch from a store query. Events subscribed in subscribeEvents flow back through two consumers:
 * a settings-list event sets the switch from its byte flag, and an update-result event either
 * writes the switch state to the store or re-queries the store and resets the switch.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import com.duowan.mobile.main.feature.SettingFeature;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.CoreManager;
import com.yy.mobile.model.constant.FeatureSwitches;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.SettingModel;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.ErrorHandlers;
import com.yymobile.core.im.event.UserMsgSettingsEvent;
import com.yymobile.core.im.event.UserMsgSettingUpdateEvent;
import com.yymobile.core.im.request.QuerySettingAction;
import com.yymobile.core.im.request.SetSettingResultAction;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SayHiNoticeModel extends SettingModel<SettingFeature> {

    private static final String TAG = "SayHiSetting";

    /**
     * SayHiSwitchListener sends this value, cast to int, with each update.
     * handleUpdateSettingResult drops results whose task id differs from it.
     */
    long taskId = 0;

    /**
     * Holds the two subscriptions made in subscribeEvents so that unsubscribeEvents can dispose
     * them.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Returns the inverse of FeatureSwitches.isSayHiSettingHidden.
     */
    @Override
    public boolean isAvailable() {
        // 开关打开时隐藏【打招呼消息通知】
        return !FeatureSwitches.isSayHiSettingHidden();
    }

    @Override
    public void subscribeEvents() {
        // Settings-list events go to handleRequestSettingResult and update results go to
        // handleUpdateSettingResult. Stream errors go to an error consumer tagged SayHiSetting.
        disposables.add(CoreManager.getDefault().register(UserMsgSettingsEvent.class).subscribe(new SayHiSettingsConsumer(this), ErrorHandlers.errorConsumer("SayHiSetting")));
        disposables.add(CoreManager.getDefault().register(UserMsgSettingUpdateEvent.class).subscribe(new SayHiSettingUpdateConsumer(this), ErrorHandlers.errorConsumer("SayHiSetting")));
    }

    @Override
    public void unsubscribeEvents() {
        // Null entries and entries that are already disposed are skipped.
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Override
    protected void bindSettingItem(@NotNull SettingItem item) {
        item.getTitleItem().setValue("打招呼消息通知");
        item.getSwitchItem().setValueChangeListener(new SayHiSwitchListener(this));

        // Seeds the switch from the store's value for the say-hi key. A failed query goes to the
        // error consumer and leaves the switch unchanged.
        YYStore.INSTANCE.dispatch(new QuerySettingAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH")).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean value) throws Exception {
                item.getSwitchItem().setValue(value);
            }
        }, ErrorHandlers.errorConsumer("SayHiSetting"));
    }

    final void handleUpdateSettingResult(int taskId, long uid, int resCode) {
        Logger.info(TAG, "[onUpdateUserMsgSettingState] taskId=" + taskId + ", uid=" + uid + ", resCode=" + resCode);
        // The result must be for the logged-in uid and carry the same task id as this model.
        // Otherwise it is only logged.
        if (uid == LoginUtil.getUid() && taskId == this.taskId) {
            // A resCode of 0 counts as success, and the switch's current value is recorded in the
            // store through SetSettingResultAction.
            if (resCode == 0) {
                Boolean isChecked = settingItem.getSwitchItem().getValue();
                YYStore.INSTANCE.dispatch(new SetSettingResultAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", isChecked));
            } else {
                // A nonzero resCode re-queries the store and sets the switch to the stored value.
                YYStore.INSTANCE.dispatch(new QuerySettingAction("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH")).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean value) throws Exception {
                        settingItem.getSwitchItem().setValue(value);
                    }
                }, ErrorHandlers.errorConsumer("SayHiSetting"));
            }
        }
    }

    final void handleRequestSettingResult(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {
        Logger.info(TAG, "[onRequestUserMsgSettingState] taskId=" + taskId
                + ", uid=" + uid + ", resCode=" + resCode + ", msgSettings=" + msgSettings);
        // No taskId check is made here. Any successful settings event for the logged-in user
        // updates the switch.
        if (resCode == 0 && uid == LoginUtil.getUid()) {
            // Any nonzero byte means on. For example, 1 gives true and 0 gives false.
            Boolean isSayHiMsgChecked = msgSettings.get("SAY_HELLO_MSG_NOTICE_SETTING_SWITCH").byteValue() != 0;
            settingItem.getSwitchItem().setValue(isSayHiMsgChecked);
        }
    }
}
