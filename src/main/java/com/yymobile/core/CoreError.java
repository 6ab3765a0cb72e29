/*
 * Immutable pair of a numeric code and a message, held in public final fields.
 */
package com.yymobile.core;

/** An error a core reports: a code and a message. */
public class CoreError {
    public final int code;
    public final String message;

    public CoreError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
