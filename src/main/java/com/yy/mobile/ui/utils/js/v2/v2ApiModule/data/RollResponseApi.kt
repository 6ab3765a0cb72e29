/*
 * Receives roll results from a web page as JSON and forwards them to the app store as a
 * RollResponseAction, for other code to react to.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.data

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.plugin.homeapi.action.RollResponseAction
import com.yy.mobile.util.log.YLog
import org.json.JSONObject

class RollResponseApi {
    companion object {
        const val ROLL_RESPONSE_TAG = "RollResponse"
    }

    @JsMethod(moduleName = "data", methodName = "rollResponse", jsDocDesc = "H5回调通知客户端相关信息")
    fun handleRollResponse(@Param(type = ParamType.JSON_PARAM) jsonParam: String) {
        // Missing keys fall back to false and zero, so {"leftNum":3} dispatches (false, 3, 0). The
        // string must still be a valid JSON object, otherwise the JSONObject constructor throws.
        val isRollSuccess = JSONObject(jsonParam).optBoolean("isRollSuccess", false)
        val leftNum = JSONObject(jsonParam).optInt("leftNum", 0)
        val countDown = JSONObject(jsonParam).optInt("countDown", 0)
        YLog.info(ROLL_RESPONSE_TAG, "rollResponseCallback: the message rollSuccess: $isRollSuccess, leftNum: $leftNum, countDown: $countDown")
        YYStore.dispatch(RollResponseAction(isRollSuccess, leftNum, countDown))
    }
}
