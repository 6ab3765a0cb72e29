package com.yymobile.core.mobilelive;

/**
 * Stand-in for the mobile-live core of the live plugin and its live server (outside): the
 * anchor's own broadcast, which the live plugin opens and closes. This plugin shows no preview,
 * so the preview has no size.
 */
public class MobileLiveCore {
    private volatile boolean liveOpen;

    /** The live plugin opened or closed the anchor's own live. */
    public void setLiveOpen(boolean liveOpen) {
        this.liveOpen = liveOpen;
    }

    public boolean isLiveOpen() {
        return liveOpen;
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
