package com.yy.mobile.plugin.main.events;

/** A page asks to hide the web page it is shown in. */
public class HideWebPageEvent {
}
