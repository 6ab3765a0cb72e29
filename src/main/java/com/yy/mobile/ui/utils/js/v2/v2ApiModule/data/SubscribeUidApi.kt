/*
 * Lets a web page follow a user. The uid comes from the JSON parameter or, failing that, from the
 * current top-mic streamer. The follow request goes through SubscribeCore. The outcome, success or
 * an error text, goes back to the page through the callback as a quoted JSON SubscribeResult.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.data

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.google.gson.annotations.SerializedName
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.YLog
import com.yymobile.core.CoreManager
import com.yymobile.core.subscribe.SubscribeCore
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject

class SubscribeUidApi {
    companion object {
        const val SUBSCRIBE_TAG = "SubscribeUid"
    }

    @JsMethod(moduleName = "data",
            methodName = "subscribeUid",
            jsDocDesc = "关注指定uid的用户。如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    fun subscribeUid(@Param(type = ParamType.JSON_PARAM) jsonParam: String,
                     @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJsCallback) {
        // Malformed JSON and a missing key both produce 0 here.
        val uid = try {
            JSONObject(jsonParam).optLong("uid")
        } catch (e: JSONException) {
            0L
        }.let {
            // Any non-positive value, such as {"uid":-5} or {}, falls back to the top-mic id.
            it.takeIf { it > 0 } ?: let {
                val linkCore = CoreManager.getChannelLinkCore()
                linkCore.getCurrentTopMicId()
            }
        }
        YLog.info(SUBSCRIBE_TAG, "the parms uid = $uid")
        // If the fallback id is also not positive, no request is made and the failure result is
        // sent immediately.
        if (uid > 0L) {
            val subscribeCore = CoreManager.getCore(SubscribeCore::class.java)
            subscribeCore.subscribeUser(uid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val subscribeResultStr = JsonParser.toJson(SubscribeResult(true, ""))
                        callback.invokeCallback(wrapQuote(subscribeResultStr))
                    }, {
                        // A throwable with no message still gives the page a non-empty error text.
                        val errorMessage = it.message ?: "未知错误"
                        val subscribeResultStr = JsonParser.toJson(SubscribeResult(false, errorMessage))
                        callback.invokeCallback(wrapQuote(subscribeResultStr))
                    })
        } else {
            val subscribeResultStr = JsonParser.toJson(SubscribeResult(false, "缺少uid参数且当前没有首麦主播。"))
            callback.invokeCallback(wrapQuote(subscribeResultStr))
        }
    }

    private fun wrapQuote(originString: String): String {
        return "'$originString'"
    }

    /**
     * Serialized with the keys "result" and "error", for example {"result":true,"error":""} on
     * success.
     */
    data class SubscribeResult(@SerializedName("result") val result: Boolean,
                               @SerializedName("error") val error: String)
}
