package com.yy.mobile.plugin.main.events;

/** A page asks to open the atmosphere lamp's like editor. */
public class OpenLampLikeEditEvent {
}
