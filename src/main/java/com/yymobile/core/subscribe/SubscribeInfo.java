package com.yymobile.core.subscribe;

/** One followed anchor in a follow list. */
public class SubscribeInfo {
}
