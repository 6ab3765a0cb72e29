package com.yy.mobile.ui.webview.purewebview;

/** The WebView of a page, as the ui handlers reach it. */
public interface IWebviewCommonMethod {
}
