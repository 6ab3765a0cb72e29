/*
 * Lets an H5 page launch an installed app by package name or, when that app cannot be started,
 * queue a download through the page's JsDelegate. The JSON parameter supplies the download URL and
 * an optional package name, icon, file name, description and MIME type. Every exit reports the
 * same ResultData to the callback and returns it: the code stays at its default after a launch or
 * a queued download, is -1 for a missing Activity or delegate or an empty URL, and is -2 for
 * unparseable JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.ui.utils.js.delegate.JsDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.download.DownloadInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownLoadAndOpenMethod {

    private static final String DOWNLOAD_AND_OPEN_TAG = "DownLoadAndOpen";

    @JsMethod(moduleName = "ui", methodName = "downLoadAndOpen")
    public ResultData downLoadAndOpen(@Param(type = ParamType.JSON_PARAM) String downloadAppInfo,
                                      @Param(type = ParamType.CONTEXT) Context context,
                                      @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                                      @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if (!LogUtil.isLogLevelAboveDebug()) {
            LogUtil.v(DOWNLOAD_AND_OPEN_TAG, "shobal downLoadOrOpenApp");
        }
        ResultData resultData = new ResultData();
        Activity activity = context instanceof Activity ? (Activity) context : null;
        JsDelegate delegate = jsParam == null ? null : jsParam.getJsDelegate();
        // Both an Activity and a delegate are needed; without either the method falls through to
        // the -1 result at the end.
        if (activity != null && delegate != null) {
            try {
                JSONObject jsonObject = new JSONObject(downloadAppInfo);
                // getString throws JSONException when "downLoadUrl" is absent, which lands in the
                // -2 branch; the other keys are optional and become empty strings when missing or
                // JSON null.
                String url = jsonObject.getString("downLoadUrl");
                String packageName = jsonObject.isNull("packageName") ? "" : jsonObject.getString("packageName") ;
                String iconUrl = jsonObject.isNull("iconUrl")? "" : jsonObject.getString("iconUrl");
                String fileName = jsonObject.isNull("fileName") ? "" : jsonObject.getString("fileName");
                String desc = jsonObject.isNull("fileDescription") ? "" :  jsonObject.getString("fileDescription");
                String mimeType = jsonObject.isNull("fileType") ? "" : jsonObject.getString("fileType") ;

                try {
                    // An empty package name skips the launch attempt and goes straight to the
                    // download path.
                    if (!StringUtils.isEmpty(packageName)) {
                        // A UIDelegateEx starts the app itself; any other delegate has the
                        // activity start the package's launch intent.
                        if (delegate instanceof UIDelegateEx) {
                            // getPackageInfo throws when the package is not installed, so the
                            // launch line after it only runs for installed apps.
                            AppContextHolder.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
                            ((UIDelegateEx) delegate).startActivity(packageName);
                        } else {
                            activity.getPackageManager().getPackageInfo(packageName, 0);
                            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));

                        }
                        resultData.msg = "start app!";
                        if (callback != null) {
                            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                        }
                        return resultData;
                    }
                } catch (Throwable e) {
                    LogUtil.i(DOWNLOAD_AND_OPEN_TAG, "not install pn=" + packageName);
                }

                if (StringUtils.isEmpty(url)) {
                    resultData.code = -1;
                    resultData.msg = " url is null!";
                    LogUtil.i(DOWNLOAD_AND_OPEN_TAG, "[downLoadOrOpenApp].[error url is null]");
                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                    }
                    return resultData;
                }

                int index = url.lastIndexOf(File.separatorChar);
                String name = System.currentTimeMillis() + "";
                if(index != -1){
                    name = url.substring(index + 1);
                }
                LogUtil.i(DOWNLOAD_AND_OPEN_TAG, "downLoadUrl =" +url+ ",packageName="+packageName+",storageName="+ name+",fileName="+fileName);
                // An empty "fileType" defaults to the APK MIME type, so downloads are treated as
                // Android packages unless the page names another type.
                DownloadInfo downloadInfo = new DownloadInfo(desc,fileName,url,iconUrl,name, StringUtils.isEmpty(mimeType) ? "application/vnd.android.package-archive" : mimeType);
                delegate.startDownload(downloadInfo);

            } catch (JSONException jsonExp) {
                resultData.msg = jsonExp.getMessage();
                resultData.code = -2;
                LogUtil.i(DOWNLOAD_AND_OPEN_TAG, "[downLoadOrOpenApp].[error] " + jsonExp.getMessage());
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
            }
            return resultData;
        }

        // Reached when the context is not an Activity or no delegate was supplied.
        LogUtil.w(DOWNLOAD_AND_OPEN_TAG, "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
        resultData.code = -1;
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return resultData;
    }
}
