package com.yymobile.core.pay;

/** Payments: the answer of a balance query is posted as a {@code QueryRedDiamondAmountEvent}. */
public interface IPayCore {
    void queryRedDiamondAmount(long uid);
}
