/*
 * One volatile field shared across threads: a value set on one thread is seen by any later get.
 * get returns null until the first set.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/** Keeps the site of the live video view, which the video view sets when it is laid out. */
public class MediaVideoViewCore {
    private volatile VideoViewSite videoViewSite;

    public VideoViewSite getVideoViewSite() {
        return videoViewSite;
    }

    public void setVideoViewSite(VideoViewSite site) {
        videoViewSite = site;
    }
}
