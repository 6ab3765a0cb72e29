package com.yy.mobile.plugin.main.events;

/** Asks the host to open the new login page. */
public class ShowNewLoginDialogEvent {
}
