/*
 * Binders are grouped by getModuleName, and both functions lock on this object.
 */
package com.yy.mobile.js

/**
 * The binders of each module, registered by the plugin's start.
 */
object JsBinders {
    val NOT_FOUND_METHOD = "error:not match the method"

    private val binders = HashMap<String, MutableList<JsBinder>>()

    /** Adds a module's binder; one of the same class registered before is replaced. */
    @Synchronized
    fun register(binder: JsBinder) {
        // inject runs before the binder is listed, so its methods are ready before any lookup can
        // reach it.
        binder.inject()
        val list = binders.getOrPut(binder.moduleName) { ArrayList() }
        // A replacement goes to the end of the list, so it is asked after binders registered
        // earlier.
        list.removeAll { it.javaClass == binder.javaClass }
        list.add(binder)
    }

    @Synchronized
    fun getBinders(module: String): List<JsBinder> = ArrayList(binders[module] ?: emptyList<JsBinder>())
}
