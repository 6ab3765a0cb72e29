/*
 * Mutable holder of a result code, a message and a payload that a bridge method fills in before it
 * is serialized.
 */
package com.yy.mobile.util.javascript;

/**
 * The common answer of a bridge method, turned to JSON for the page.
 */
public class ResultData {
    public int code;
    public String msg;
    public Object data;

    public ResultData() {
    }

    public ResultData(int code) {
        this.code = code;
    }
}
