/*
 * Forwards settings-list events from the bus to NoticeShowContentModel.handleRequestSettingResult,
 * passing on the task id, uid, result code and settings map. A null event is dropped. The model's
 * subscribeEvents creates one of these.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import com.yymobile.core.im.event.UserMsgSettingsEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class NoticeShowSettingsConsumer implements Consumer<UserMsgSettingsEvent> {

    final NoticeShowContentModel model;

    NoticeShowSettingsConsumer(NoticeShowContentModel model) {
        this.model = model;
    }

    @Override
    public void accept(@NonNull UserMsgSettingsEvent event) throws Exception {
        if (event != null) {
            model.handleRequestSettingResult(event.getTaskId(), event.getUid(), event.getResCode(), event.getMsgSettings());
        }
    }
}
