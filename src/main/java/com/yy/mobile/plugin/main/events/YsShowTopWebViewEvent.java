package com.yy.mobile.plugin.main.events;

/** A page asks to show the top WebView. */
public class YsShowTopWebViewEvent {
}
