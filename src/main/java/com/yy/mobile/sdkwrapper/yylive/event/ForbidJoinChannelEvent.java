package com.yy.mobile.sdkwrapper.yylive.event;

/** The live server forbids the user to join the channel. */
public class ForbidJoinChannelEvent {
}
