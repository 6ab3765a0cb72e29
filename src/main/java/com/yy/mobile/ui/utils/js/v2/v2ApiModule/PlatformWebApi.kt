/*
 * Exposes three methods to web pages under the "ui" module: channel type, union open id and union
 * token. Each result is JSON-encoded, wrapped in single quotes and passed to the optional JS
 * callback. The first two results are also returned directly, but the token arrives
 * asynchronously, so that method returns only a placeholder.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.unionyy.mobile.spdt.ServiceLocator
import com.yy.mobile.baseapi.common.RevenueInfo
import com.yy.mobile.bizmodel.accesstoken.AccessToken
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.YLog

class PlatformWebApi {
    companion object {
        const val TAG = "PlatformWebInterface"
    }

    @JsMethod(moduleName = "ui", methodName = "channeltype")
    fun getChannelType(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJsCallback?): String {
        YLog.info(TAG, "--channeltype--")
        val revenueInfo = ServiceLocator.get(RevenueInfo::class.java)
        // The single quotes around the JSON text let the receiving script treat the value as a
        // string literal.
        val channelType: String = "'" + JsonParser.toJson(revenueInfo.srcType) + "'"
        callback?.invokeCallback(channelType)
        return channelType
    }

    @JsMethod(moduleName = "ui", methodName = "channelid")
    fun getChannelId(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJsCallback?): String {
        // A null open id becomes an empty string, so callers always receive a quoted value.
        val channelIdResult: String = LoginUtil.getUnionOpenId() ?: ""
        YLog.info(TAG, String.format("channelid = %s", channelIdResult))
        val result = "'" + JsonParser.toJson(channelIdResult) + "'"
        callback?.invokeCallback(result)
        return result
    }

    @JsMethod(moduleName = "ui", methodName = "channeltoken")
    fun getChannelToken(@Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJsCallback?): String {
        // The subscription is not kept, and the callback fires whenever the token stream emits or
        // fails.
        LoginUtil.getUnionToken()
                .subscribe({ token: AccessToken ->
                    YLog.info(TAG, "channeltoken received")
                    val result = "'" + JsonParser.toJson(token.getToken()) + "'"
                    callback?.invokeCallback(result)
                }) {
                    // On failure the callback receives the same placeholder that the method
                    // returns.
                    callback?.invokeCallback(JsonParser.toJson("''"))
                }
        // This is returned before any token arrives, so pages that need the real token must use
        // the callback.
        return JsonParser.toJson("''")
    }
}
