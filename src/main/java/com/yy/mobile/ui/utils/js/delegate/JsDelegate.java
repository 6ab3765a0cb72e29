/*
 * Lists what a ui handler may ask of its page container, from closing it to starting a download;
 * options arrive as the page's JSON.
 */
package com.yy.mobile.ui.utils.js.delegate;

import com.yymobile.core.download.DownloadInfo;

import org.json.JSONObject;

/** What a web page container lets the ui handlers do to it. */
public interface JsDelegate {
    void close();

    void playAnimation(JSONObject params);

    void onAsynWebViewQuery();

    void showProgressWindow(JSONObject options);

    void setPullRefreshEnable(boolean enable);

    void showLoginDialog(JSONObject options);

    void startDownload(DownloadInfo downloadInfo);
}
