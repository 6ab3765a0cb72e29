/*
 * Wraps one PubOperate. Its subclass, such as BannedInputCmd, and its operate type tell which
 * operation it is.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/** An operation on the public chat of the channel. */
public class OpenPubToAnchorEvent {
    private final PubOperate operate;

    public OpenPubToAnchorEvent(PubOperate operate) {
        this.operate = operate;
    }

    public PubOperate getOperate() {
        return operate;
    }
}
