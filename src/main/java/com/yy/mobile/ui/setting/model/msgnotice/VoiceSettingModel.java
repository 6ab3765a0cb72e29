/*
 * Backs the sound switch row with the notice_settings disk cache. bindSettingItem attaches
 * VoiceSwitchListener and then sets the switch from readVoiceSwitch. That method opens the cache,
 * keeps it in settingsCache for the listener, and reads voice_switch.
 */
package com.yy.mobile.ui.setting.model.msgnotice;

import android.text.TextUtils;

import com.yy.mobile.baseapi.common.Constants;
import com.yy.mobile.cache.DiskCache;
import com.yy.mobile.AppContext;
import com.yy.mobile.http.CacheFiles;
import com.yy.mobile.ui.setting.item.SettingItem;
import com.yy.mobile.ui.setting.model.SettingModel;
import com.yy.mobile.util.log.Logger;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class VoiceSettingModel extends SettingModel {

    /**
     * Stays null until readVoiceSwitch runs. VoiceSwitchListener writes nothing while it is null.
     */
    DiskCache settingsCache;

    private boolean readVoiceSwitch() {
        // Reopened on every read and reassigned, so the listener writes to the cache that was read
        // last.
        settingsCache = DiskCache.open(CacheFiles.getCacheDir(AppContext.context, Constants.Host.YYMOBILE_DIR_NAME + File.separator + "notice_settings"), 1000L);
        String value = null;
        try {
            if (settingsCache != null) {
                value = settingsCache.get("voice_switch");
            }
        } catch (IOException e) {
            // A read failure only logs a warning. value stays null, which reads as on.
            Logger.warn("VoiceSetting", e.toString());
        }

        // On is the default, and only a non-empty value that does not parse as true gives false.
        // For example, null gives true and "false" gives false.
        if (!TextUtils.isEmpty(value) && !Boolean.parseBoolean(value)) {
            return false;
        }

        return true;
    }

    @Override
    protected void bindSettingItem(@NotNull SettingItem item) {
        item.getTitleItem().setValue("声音");
        item.getSwitchItem().setValueChangeListener(new VoiceSwitchListener(this));
        item.getSwitchItem().setValue(readVoiceSwitch());
    }
}
