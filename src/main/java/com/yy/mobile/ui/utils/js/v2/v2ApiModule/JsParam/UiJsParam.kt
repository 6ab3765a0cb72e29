/*
 * Carries the web view, web API and delegate for cross-process JS calls. The weak references mean
 * this parameter never keeps the first two objects alive.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam

import com.yy.mobile.js.BaseCrossProcessApiParam
import com.yy.mobile.ui.common.IJsSupportWebApi
import com.yy.mobile.ui.utils.js.delegate.JsDelegate
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod
import java.lang.ref.WeakReference

class UiJsParam : BaseCrossProcessApiParam() {
    var webViewMethodRef: WeakReference<IWebviewCommonMethod>? = null
    var jsWebApiRef: WeakReference<IJsSupportWebApi>? = null
    var jsDelegate: JsDelegate? = null
}
