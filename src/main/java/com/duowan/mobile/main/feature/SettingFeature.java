package com.duowan.mobile.main.feature;

/** The settings feature (screen) that a {@link com.yy.mobile.ui.setting.model.SettingModel} row belongs to. */
public interface SettingFeature {
}
