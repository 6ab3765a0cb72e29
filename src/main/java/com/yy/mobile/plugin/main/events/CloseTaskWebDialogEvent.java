package com.yy.mobile.plugin.main.events;

/** A page asks to close the task page shown in the live room. */
public class CloseTaskWebDialogEvent {
}
