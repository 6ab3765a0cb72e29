/*
 * Turns a toggle of the say-hi switch into an UpdateSettingAction for
 * SAY_HELLO_MSG_NOTICE_SETTING_SWITCH. The action carries the model's taskId so that
 * SayHiNoticeModel.handleUpdateSettingResult can match the result.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.support.annotation.Nullable;

import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.ui.setting.item.SwitchItem;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.im.request.UpdateSettingAction;

final class SayHiSwitchListener implements SwitchItem.SwitchChangeListener {

    final SayHiNoticeModel model;

    SayHiSwitchListener(SayHiNoticeModel model) {
        this.model = model;
    }

    @Override
    public void onCheckedChanged(@Nullable Object value) {
        // The value is cast to Boolean, and a null value dispatches nothing.
        Boolean isChecked = (Boolean) value;
        if (isChecked != null) {
            // This is logged under the NoticeShowSetting tag, not SayHiSetting.
            Logger.info("NoticeShowSetting", "[onCheckedChanged] mSayHiMsgNoticeBtn isChecked=" + isChecked + ", taskId=" + model.taskId);
            YYStore.INSTANCE.dispatch(new UpdateSettingAction((int) model.taskId, "SAY_HELLO_MSG_NOTICE_SETTING_SWITCH", isChecked.booleanValue()));
        }
    }
}
