package com.yy.mobile.plugin.main.events;

/** The account signed in on another device. */
public class MultiLoginEvent {
}
