/*
 * Owns one TitleItem and one SwitchItem, created with the row and never replaced, so callers can
 * keep references to them.
 */
package com.yy.mobile.ui.setting.item;

/** What a settings row shows: its title and its switch. */
public class SettingItem {
    private final TitleItem titleItem = new TitleItem();
    private final SwitchItem switchItem = new SwitchItem();

    public TitleItem getTitleItem() {
        return titleItem;
    }

    public SwitchItem getSwitchItem() {
        return switchItem;
    }
}
