package com.yy.mobile.ui.utils.js.delegate;

/** What a web page container lets the ui handlers do to it. */
public interface JsDelegate {
}
