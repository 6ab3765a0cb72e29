package com.yy.mobile.plugin.main.events;

/** A page asks to close the web page it is shown in. */
public class CloseWebPageEvent {
}
