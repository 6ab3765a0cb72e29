/*
 * Forwards update-result events from the bus to NoticeShowContentModel.handleUpdateSettingResult,
 * passing on the task id, uid and result code. A null event is dropped.
 * NoticeShowContentModel.subscribeEvents creates one of these per subscription.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import com.yymobile.core.im.event.UserMsgSettingUpdateEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class NoticeShowSettingUpdateConsumer implements Consumer<UserMsgSettingUpdateEvent> {

    final NoticeShowContentModel model;

    NoticeShowSettingUpdateConsumer(NoticeShowContentModel model) {
        this.model = model;
    }

    @Override
    public void accept(@NonNull UserMsgSettingUpdateEvent event) throws Exception {
        if (event != null) {
            model.handleUpdateSettingResult(event.getTaskId(), event.getUid(), event.getResCode());
        }
    }
}
