package com.yymobile.core.Proxy;

/**
 * The host's parents mode, asked by command: "cmdIsParentsMode" answers "true" or "false". The
 * host registers it as a core.
 */
public interface ParentsModeProxy {
    String callCommand(String command, Object[] args);
}
