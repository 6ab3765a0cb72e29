package com.yymobile.core.mobilelive;

/**
 * Stand-in for the mobile-live core of the live plugin and its live server (outside): the
 * anchor's own broadcast. This plugin opens no broadcast, so no live is open and the preview
 * has no size.
 */
public class MobileLiveCore {
    public boolean isLiveOpen() {
        return false;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public float getDensity() {
        return 0f;
    }
}
