package com.yy.mobile.js

/**
 * The binders of each module, registered by the plugin's start.
 */
object JsBinders {
    val NOT_FOUND_METHOD = "error:not match the method"

    private val binders = HashMap<String, MutableList<JsBinder>>()

    @Synchronized
    fun register(binder: JsBinder) {
        binder.inject()
        binders.getOrPut(binder.moduleName) { ArrayList() }.add(binder)
    }

    @Synchronized
    fun getBinders(module: String): List<JsBinder> = ArrayList(binders[module] ?: emptyList<JsBinder>())
}
