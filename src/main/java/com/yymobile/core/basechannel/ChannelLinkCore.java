/*
 * Adds a top mic alias and a session token built from the ids of the current channel.
 */
package com.yymobile.core.basechannel;

/** The channel core as the link to the live server: the channel, its top mic and its token. */
public class ChannelLinkCore extends BaseChannelCore {

    public long getCurrentTopMicId() {
        return getTopMicUid();
    }

    /** The token of the current channel session: empty outside a channel. */
    public String getToken() {
        if (getChannelState() != com.yymobile.core.channel.ChannelState.In_Channel) {
            return "";
        }
        // Joins the top and sub ids with a colon: sid 100 and subSid 5 give "100:5".
        return getCurrentChannelInfo().topSid + ":" + getCurrentChannelInfo().subSid;
    }
}
