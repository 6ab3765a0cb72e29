package com.yy.mobile.sdkwrapper.yylive.event;

/** The live SDK quit the channel. */
public class QuitChannelEvent {
}
