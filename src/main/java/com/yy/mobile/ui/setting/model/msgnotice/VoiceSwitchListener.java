/*
 * Persists a sound toggle to the model's disk cache under voice_switch, as "true" or "false". The
 * write is skipped when the value is null or the cache has not been opened by
 * VoiceSettingModel.readVoiceSwitch.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.support.annotation.Nullable;

import com.yy.mobile.ui.setting.item.SwitchItem;

final class VoiceSwitchListener implements SwitchItem.SwitchChangeListener {

    final VoiceSettingModel model;

    VoiceSwitchListener(VoiceSettingModel model) {
        this.model = model;
    }

    @Override
    public void onCheckedChanged(@Nullable Object value) {
        Boolean isChecked = (Boolean) value;
        if (isChecked != null && model.settingsCache != null) {
            model.settingsCache.remove("voice_switch");
            model.settingsCache.put("voice_switch", String.valueOf(isChecked));
        }
    }
}
