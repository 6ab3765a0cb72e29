/*
 * An event carrying one flag, fixed at construction, for the page's back handling.
 */
package com.yy.mobile.ui.webviewutil.event;

/** Asks the web page container to let the page handle back and close itself (or not). */
public class EnableGoBackEvent {
    private final boolean enable;

    public EnableGoBackEvent(boolean enable) {
        this.enable = enable;
    }
}
