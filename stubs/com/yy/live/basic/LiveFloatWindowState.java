package com.yy.live.basic;

/**
 * Stand-in for the live plugin's state of its floating live window (outside): set by the live
 * plugin while the live room plays in a small floating window.
 */
public final class LiveFloatWindowState {
    public static volatile boolean isFloatingWindow;

    private LiveFloatWindowState() {
    }
}
