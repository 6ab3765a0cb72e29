/*
 * Persists a vibrate toggle to the model's disk cache as "true" or "false". It writes the same
 * value under both vibrate_switch and inner_vibrate_switch, so the two keys agree after each
 * toggle.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.support.annotation.Nullable;

import com.yy.mobile.ui.setting.item.SwitchItem;

final class VibrateSwitchListener implements SwitchItem.SwitchChangeListener {

    final VibrateSettingModel model;

    VibrateSwitchListener(VibrateSettingModel model) {
        this.model = model;
    }

    @Override
    public void onCheckedChanged(@Nullable Object value) {
        Boolean isChecked = (Boolean) value;
        // Nothing is written while the cache has not been opened by
        // VibrateSettingModel.readVibrateSwitch, or when the value is null.
        if (model.settingsCache != null && isChecked != null) {
            model.settingsCache.remove("vibrate_switch");
            model.settingsCache.put("vibrate_switch", String.valueOf(isChecked));

            // 此处点击动作将涉及到应用内振动开关缓存设置
            model.settingsCache.remove("inner_vibrate_switch");
            model.settingsCache.put("inner_vibrate_switch", String.valueOf(isChecked));
        }
    }
}
