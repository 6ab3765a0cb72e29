package com.yy.mobile.plugin.main.events;

/** Posted when the page reports that the password was got back. */
public class GetBackPasswordResultEvent {
}
