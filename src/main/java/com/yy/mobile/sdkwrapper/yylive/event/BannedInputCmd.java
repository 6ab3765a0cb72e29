/*
 * A PubOperate subtype that fixes the operate type to TYPE and adds the banned user's uid. Code
 * can therefore match getOperateType against TYPE before casting.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/** The public chat input of a user was banned: a {@link PubOperate} of type 9. */
public class BannedInputCmd extends PubOperate {
    public static final int TYPE = 9;

    private final long uid;

    public BannedInputCmd(long uid) {
        super(TYPE);
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
