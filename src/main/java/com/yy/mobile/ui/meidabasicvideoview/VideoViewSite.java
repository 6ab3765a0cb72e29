/*
 * An immutable snapshot of the video view's position, size and mode. Since no field can be
 * updated, a changed layout needs a new instance passed to MediaVideoViewCore.setVideoViewSite.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/** Where the live video view sits on screen, in pixels, and its video mode. */
public class VideoViewSite {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    /**
     * Kept as a raw int code; this class gives its values no names.
     */
    private final int videoMode;

    public VideoViewSite(int x, int y, int width, int height, int videoMode) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.videoMode = videoMode;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoMode() {
        return videoMode;
    }
}
