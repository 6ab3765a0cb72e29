package com.yy.mobile.js;

/** The parameter a web container in any process hands in. */
public class BaseCrossProcessApiParam extends JsApiParam {
}
