package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.Map;

/**
 * The channel the user is in: joining and leaving it, and its mic queue.
 */
public class BaseChannelCore {
    protected volatile ChannelState channelState = ChannelState.No_Channel;
    protected volatile ChannelInfo channelInfo = new ChannelInfo();
    protected volatile String templateId = "";
    protected volatile long topMicUid;
    protected volatile long micTime;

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
        return topMicUid;
    }

    public long getFirstMicUid() {
        return topMicUid;
    }

    public long getMicTime() {
        return micTime;
    }

    public boolean isMicDisabled() {
        return channelInfo.isDisableMic;
    }

    public void joinChannel(long sid, long subSid, String templateId, Map<String, String> extra) {
        this.channelInfo = new ChannelInfo(sid, subSid);
        this.templateId = templateId == null ? "" : templateId;
        this.channelState = ChannelState.In_Channel;
    }

    public void joinChannelWithVerify(long sid, long subSid, ChannelVerifyEntity entity, String from,
                                      Map<String, String> extra) {
        joinChannel(sid, subSid, templateId, extra);
    }

    public void joinMicQueue() {
    }

    public void leaveChannel() {
        channelState = ChannelState.No_Channel;
        channelInfo = new ChannelInfo();
        topMicUid = 0;
        micTime = 0;
    }

    public void quitChannel() {
        leaveChannel();
    }
}
