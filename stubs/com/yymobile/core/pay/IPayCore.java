package com.yymobile.core.pay;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** Stand-in for the payment service's anchor-credit pay (outside): see {@link PayCore}. */
public interface IPayCore {
    void payCredit(int payType, String payInfo, IApiModule.IJsCallback callback);
}
