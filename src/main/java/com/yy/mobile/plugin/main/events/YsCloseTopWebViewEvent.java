package com.yy.mobile.plugin.main.events;

/** A page asks to close the top WebView. */
public class YsCloseTopWebViewEvent {
}
