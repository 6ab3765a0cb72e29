package com.yy.mobile.sdkwrapper.yylive.event;

/** The live SDK switched to another channel. */
public class SwitchChannelSuccessEvent {
}
