/*
 * Codes returned by WebBusCore: zero and positive values mean accepted, and negative values mean
 * not found or bad parameters.
 */
package com.yymobile.core.webbus;

/** The codes {@link WebBusCore} answers with. */
public final class WebBusResult {
    public static final int CODE_OK = 0;
    public static final int CODE_ASYNC = 1;
    public static final int CODE_NOT_FOUND = -1;
    public static final int CODE_BAD_PARAM = -2;

    private WebBusResult() {
    }
}
