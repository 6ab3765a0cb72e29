/*
 * Answers whether a data method name belongs to the container's own set.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import java.util.Collections;
import java.util.Set;

/**
 * The data methods that the page's container answers itself through
 * {@link DataModule.IWebCallback#invokeBridgeMethod}. This plugin hands none to it.
 */
final class WebCallbackMethods {
    private static final Set<String> NAMES = Collections.emptySet();

    private WebCallbackMethods() {
    }

    /**
     * Always false, since the set is empty.
     */
    static boolean contains(String method) {
        return NAMES.contains(method);
    }
}
