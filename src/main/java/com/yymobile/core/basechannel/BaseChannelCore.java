/*
 * Holds the current channel in volatile fields that join and leave replace as a whole, then passes
 * each request to YYLiveSdk. Mic queries use the top sid of the held channel, which is 0 outside a
 * channel.
 */
package com.yymobile.core.basechannel;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.yylive.YYLiveSdk;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.Map;

/**
 * The channel the user is in: joining and leaving it, and its mic queue. Each request goes on to
 * the live server, which answers on the event bus.
 */
public class BaseChannelCore {
    /**
     * Replaced rather than changed in place, and volatile lets other threads see each new value at
     * once.
     */
    protected volatile ChannelState channelState = ChannelState.No_Channel;
    protected volatile ChannelInfo channelInfo = new ChannelInfo();
    protected volatile String templateId = "";

    public ChannelState getChannelState() {
        return channelState;
    }

    public ChannelInfo getCurrentChannelInfo() {
        return channelInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public long getTopMicUid() {
        return YYLiveSdk.INSTANCE.getTopMicUid(channelInfo.topSid);
    }

    public long getFirstMicUid() {
        return getTopMicUid();
    }

    /** The seconds left to the holder of the first mic. */
    public long getMicTime() {
        return YYLiveSdk.INSTANCE.getMicTime(channelInfo.topSid);
    }

    public boolean isMicDisabled() {
        return channelInfo.isDisableMic;
    }

    public void joinChannel(long sid, long subSid, String templateId, Map<String, String> extra) {
        // Builds a fresh ChannelInfo, so a reader holding the earlier object never sees it half
        // updated; topASid starts equal to sid.
        this.channelInfo = new ChannelInfo(sid, subSid);
        this.templateId = templateId == null ? "" : templateId;
        this.channelState = ChannelState.In_Channel;
        YYLiveSdk.INSTANCE.joinChannel(sid, subSid);
    }

    public void joinChannelWithVerify(long sid, long subSid, ChannelVerifyEntity entity, String from,
                                      Map<String, String> extra) {
        // Joins as joinChannel does, keeping the template id already held.
        joinChannel(sid, subSid, templateId, extra);
    }

    /** Puts the signed-in user into the mic queue of the channel. */
    public void joinMicQueue() {
        YYLiveSdk.INSTANCE.joinMicQueue(channelInfo, LoginUtil.getUid());
    }

    public void leaveChannel() {
        // Read before the reset below, because the reset replaces channelInfo and would lose the
        // sid.
        boolean wasIn = channelState == ChannelState.In_Channel;
        long sid = channelInfo.topSid;
        channelState = ChannelState.No_Channel;
        channelInfo = new ChannelInfo();
        // Only a user who was in a channel is reported to the server, so a second leaveChannel in
        // a row only clears local state.
        if (wasIn) {
            YYLiveSdk.INSTANCE.leaveChannel(sid, LoginUtil.getUid());
        }
    }
}
