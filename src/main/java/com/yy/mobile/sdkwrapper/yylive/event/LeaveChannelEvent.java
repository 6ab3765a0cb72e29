package com.yy.mobile.sdkwrapper.yylive.event;

/** The live SDK left the channel on an error. */
public class LeaveChannelEvent {
}
