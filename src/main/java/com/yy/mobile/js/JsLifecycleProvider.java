/*
 * AnnotatedJsBinder.release calls this on each of its handler instances before dropping them.
 */
package com.yy.mobile.js;

/** A handler that a binder tells when its module is released. */
public interface JsLifecycleProvider {
    void release();
}
