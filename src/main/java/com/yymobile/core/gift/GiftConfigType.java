/*
 * Two-value enum, with FreeGift at ordinal 0 and PaidGift at 1.
 */
package com.yymobile.core.gift;

/** Whether a gift costs nothing or is paid for. */
public enum GiftConfigType {
    FreeGift,
    PaidGift
}
