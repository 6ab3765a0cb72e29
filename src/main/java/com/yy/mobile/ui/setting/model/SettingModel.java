/*
 * bind stores the item in settingItem before calling bindSettingItem, so subclasses can reach the
 * item later. The subscribe and unsubscribe hooks do nothing unless overridden.
 */
package com.yy.mobile.ui.setting.model;

import com.duowan.mobile.main.feature.SettingFeature;
import com.yy.mobile.ui.setting.item.SettingItem;

import org.jetbrains.annotations.NotNull;

/**
 * A row of a settings screen. The screen binds it to the {@link SettingItem} it shows; the row
 * fills the item and answers its changes.
 */
public abstract class SettingModel<T extends SettingFeature> {

    protected SettingItem settingItem;

    /** Whether the screen shows this row. */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Final, so settingItem is always set before a subclass fills the item. Binding again replaces
     * the stored item.
     */
    public final void bind(@NotNull SettingItem item) {
        settingItem = item;
        bindSettingItem(item);
    }

    protected abstract void bindSettingItem(@NotNull SettingItem item);

    public void subscribeEvents() {
    }

    public void unsubscribeEvents() {
    }
}
