/*
 * One shared instance, reached through getSdk, wraps two calls. One reads the web ticket from
 * AuthSDK for the fixed app id. The other builds a fresh JSON object from Build fields on every
 * call, so nothing is cached.
 */
package com.yy.mobile.sdkwrapper.login

import android.os.Build
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdaptConstants
import com.yy.udbauth.AuthSDK
import org.json.JSONObject

/** The app's side of the sign-in SDK: the web token of the signed-in user and the device data it sends. */
class LoginSdkWrapper private constructor() {

    /**
     * The companion holds the only instance, since the constructor is private, and getSdk always
     * returns it.
     */
    companion object {
        private val sdk = LoginSdkWrapper()

        fun getSdk(): LoginSdkWrapper = sdk
    }

    /** The web token of the signed-in user; empty when signed out. */
    fun getWebToken(): String = AuthSDK.getWebTicket(SdkAdaptConstants.APP_ID)

    /** The device facts the sign-in SDK reports with a sign-in, as JSON. */
    fun getDeviceData(): String = JSONObject()
        .put("brand", Build.BRAND)
        .put("model", Build.MODEL)
        .put("os", "android")
        .put("osVersion", Build.VERSION.RELEASE)
        .toString()
}
