/*
 * A single-method command channel whose answers are strings; ProxyCore implements it.
 */
package com.yymobile.core.Proxy;

/** A command to the host answered as text, such as "cmdIsParentsMode": "true" or "false". */
public interface ParentsModeProxy {
    String callCommand(String command, Object... args);
}
