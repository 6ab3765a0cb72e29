/*
 * Holds the app id constant. The private constructor keeps the class from being instantiated.
 */
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

/** The app id the SDKs are called with. */
public final class SdkAdaptConstants {
    public static final String APP_ID = "yym";

    private SdkAdaptConstants() {
    }
}
