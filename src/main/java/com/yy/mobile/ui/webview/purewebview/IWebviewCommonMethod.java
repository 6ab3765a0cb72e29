/*
 * Gives ui handlers the page's WebView and a way to add client filters by id.
 */
package com.yy.mobile.ui.webview.purewebview;

import android.webkit.WebView;

import com.yy.mobile.ui.webview.webviewclient.ClientParams;

/** The WebView of a page, as the ui handlers reach it. */
public interface IWebviewCommonMethod {
    WebView getWebView();

    void addWebViweClientFilterList(ClientParams clientParams);
}
