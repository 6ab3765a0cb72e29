package com.yymobile.core.pay;

/** Stand-in for the WeChat Pay SDK's check (outside): see {@link PayCore}. */
public interface IWxPayCore {
    boolean isWXPaySupported();
}
