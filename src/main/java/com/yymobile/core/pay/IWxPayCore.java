/*
 * A single-method check of whether WeChat Pay is available on this device.
 */
package com.yymobile.core.pay;

/** WeChat Pay: whether this device can pay with it. */
public interface IWxPayCore {
    boolean isWXPaySupported();
}
