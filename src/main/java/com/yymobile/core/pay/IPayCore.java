package com.yymobile.core.pay;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** Payments: an anchor-credit order's answer reaches the page's callback. */
public interface IPayCore {
    void payCredit(int payType, String payInfo, IApiModule.IJsCallback callback);
}
