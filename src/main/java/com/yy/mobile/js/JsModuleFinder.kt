/*
 * Binders are asked in registration order, and the first whose contains is true answers; when none
 * has the method, the page gets NOT_FOUND_METHOD.
 */
package com.yy.mobile.js

import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * Finds the binder of one module that has a method and lets it answer.
 */
class JsModuleFinder(private val module: String) {

    fun invoke(method: String?, params: String?, callback: IApiModule.IJsCallback?, jsApiParam: JsApiParam?): String? {
        val binder = JsBinders.getBinders(module).firstOrNull { it.contains(method) }
            ?: return JsBinders.NOT_FOUND_METHOD
        return binder.invoke(method, params, callback, jsApiParam)
    }

    fun release() {
        // Releases every binder of the module, each taken from the same copied list.
        JsBinders.getBinders(module).forEach { it.release() }
    }
}
