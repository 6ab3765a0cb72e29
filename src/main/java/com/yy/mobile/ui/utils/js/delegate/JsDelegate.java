package com.yy.mobile.ui.utils.js.delegate;

import com.yymobile.core.download.DownloadInfo;

import org.json.JSONObject;

/** What a web page container lets the ui handlers do to it. */
public interface JsDelegate {
    void showLoginDialog(JSONObject options);

    void startDownload(DownloadInfo downloadInfo);
}
