/*
 * Both calls return nothing, so the caller gets the outcome from the posted event or through the
 * callback it passes.
 */
package com.yymobile.core.pay;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * Payments: the answer of a balance query is posted as a {@code QueryRedDiamondAmountEvent}; an
 * anchor-credit order's answer reaches the page's callback.
 */
public interface IPayCore {
    void queryRedDiamondAmount(long uid);

    void payCredit(int payType, String payInfo, IApiModule.IJsCallback callback);
}
