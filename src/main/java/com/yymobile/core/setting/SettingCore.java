/*
 * Holds three back-key values that are written together as one set through setBackModeInfo. Each
 * getter returns the last value written, and all three are empty strings until the first write.
 */
package com.yymobile.core.setting;

/**
 * Settings a page hands to the app: how the back key leaves a web page (its back mode, the url
 * of the layer below and the page's real home url), read by the web container on back.
 */
public class SettingCore {
    private volatile String backMode = "";
    private volatile String lastLayerUrl = "";
    private volatile String realHomeUrl = "";

    /**
     * Synchronized, so two writers can never interleave their three assignments. The getters take
     * no lock.
     */
    public synchronized void setBackModeInfo(String backMode, String lastLayerUrl, String realHomeUrl) {
        this.backMode = backMode;
        this.lastLayerUrl = lastLayerUrl;
        this.realHomeUrl = realHomeUrl;
    }

    public String getBackMode() {
        return backMode;
    }

    public String getLastLayerUrl() {
        return lastLayerUrl;
    }

    public String getRealHomeUrl() {
        return realHomeUrl;
    }
}
