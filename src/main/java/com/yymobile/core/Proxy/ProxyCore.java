/*
 * Handlers sit in a concurrent map keyed by command name. query runs one, callCommand turns
 * arguments and answer into strings, and execute drops the answer.
 */
package com.yymobile.core.Proxy;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Commands this plugin hands to the host app (parents mode, show or hide oneself, speaking,
 * team info). The host registers a handler per command; a command with none does nothing and
 * queries to it answer null.
 */
public class ProxyCore implements ParentsModeProxy {

    /** The host's side of one command. */
    public interface Handler {
        Object handle(String... args);
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public void setHandler(String command, Handler handler) {
        // Setting a command again replaces its handler, and a null command or handler throws
        // NullPointerException.
        handlers.put(command, handler);
    }

    public Object query(String command, String... args) {
        Handler handler = handlers.get(command);
        return handler == null ? null : handler.handle(args);
    }

    @Override
    public String callCommand(String command, Object... args) {
        // Each argument goes through String.valueOf, so 5 becomes "5" and null becomes "null", and
        // an answer of Boolean.TRUE comes back as "true".
        Object answer = query(command, Arrays.stream(args).map(String::valueOf).toArray(String[]::new));
        return answer == null ? null : String.valueOf(answer);
    }

    public void execute(String command, String... args) {
        query(command, args);
    }
}
