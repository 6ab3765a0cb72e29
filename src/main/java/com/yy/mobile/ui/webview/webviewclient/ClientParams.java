/*
 * Carries the filter ids a page sends; the array is null until it is set.
 */
package com.yy.mobile.ui.webview.webviewclient;

/** What a page hands to ui.addClientFilter: the ids of the WebView client filters to add. */
public class ClientParams {
    public String[] filterIdList;
}
