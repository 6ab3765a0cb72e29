/*
 * Two volatile flags, both starting true, that any thread can set and read; changing them triggers
 * nothing else.
 */
package com.yymobile.core.media;

/** The media player of the channel: voice on or off, video playing or paused. */
public class MediaCore {
    private volatile boolean voiceEnabled = true;
    private volatile boolean playing = true;

    public void setVoiceEnabled(boolean enabled) {
        voiceEnabled = enabled;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public void setPlaying(boolean isPlaying) {
        playing = isPlaying;
    }

    public boolean isPlaying() {
        return playing;
    }
}
