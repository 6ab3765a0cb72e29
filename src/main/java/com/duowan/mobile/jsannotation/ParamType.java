/*
 * CONTEXT and CROSS_PROCESS_CONTEXT both receive the same Context, taken from the call's
 * JsApiParam.
 */
package com.duowan.mobile.jsannotation;

/** What the bridge hands to an annotated parameter. */
public enum ParamType {
    JSON_PARAM, JS_CALLBACK, JS_PARAM, CONTEXT, CROSS_PROCESS_CONTEXT
}
