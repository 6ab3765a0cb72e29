/*
 * The base of the public chat operations. Subclasses pass their type code to this constructor and
 * add their own fields.
 */
package com.yy.mobile.sdkwrapper.yylive.event;

/** An operation on the public chat, told apart by its type. */
public class PubOperate {
    private final int operateType;

    public PubOperate(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
