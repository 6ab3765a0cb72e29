/*
 * Handles ui.openCameraOrAlbum. Given an Activity as the cross-process context, it maps the JSON
 * "type" to one of four PhotoPickerUtils calls that start a camera/album or photo-picker flow.
 * Every exit path reports the same ResultData, quoted to the callback and unquoted as the return
 * value. The code is -1 when the type is unknown, when the context is not an Activity, or when
 * parsing or the picker call throws.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.PhotoPickerUtils;

import org.json.JSONObject;

/**
 * 照相 or 打开相册
 */
public class OpenCameraOrAlbumApi {
    @SuppressWarnings("unused")
    private static final String openCameraOrAlbumTag = "OpenCameraOrAlbum";

    @JsMethod(moduleName = "ui", methodName = "openCameraOrAlbum")
    public String handleOpenCameraOrAlbum(@Param(type = ParamType.JSON_PARAM) String json,
                                          @Param(type = ParamType.CROSS_PROCESS_CONTEXT) final Context context,
                                          @Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {

        if(!LogUtil.isLogLevelAboveDebug())
            LogUtil.debug(openCameraOrAlbumTag, "haoran openCameraOrAlbum");
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // instanceof is false for null, so this check alone rules out a null context; a
            // non-Activity context also ends in the failure branch.
            if (context != null && context instanceof Activity){
                // optInt returns 0 for a missing or non-numeric "type", which then falls to the
                // default case.
                switch (jsonObject.optInt("type")) {
                    case 2:
                        // The numeric arguments in these four calls are passed through exactly as
                        // written; their meaning is defined inside PhotoPickerUtils.
                        PhotoPickerUtils.openCameraOrAlbum((Activity) context, null, 2011, 1, 2, null);
                        break;
                    case 3:
                        PhotoPickerUtils.openCameraOrAlbum((Activity) context, null, 2010, 3, 2, null);
                        break;
                    case 4:
                        PhotoPickerUtils.openPhotoPicker((Activity) context, 3010, 2, 4);
                        break;
                    case 5:
                        PhotoPickerUtils.openPhotoPicker((Activity) context, 3011, 1, 4);
                        break;

                    // Returning early here keeps the final callback below from firing a second
                    // time for the same call.
                    default:
                        LogUtil.error(openCameraOrAlbumTag, "stop invoke openCameraOrAlbum,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbum,type not found.";
                        if (callback != null) {
                            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                        }
                        return JsonParser2.toJson(resultData);
                }
            } else {
                LogUtil.error(openCameraOrAlbumTag, "stop invoke openCameraOrAlbum ,contextHolder is null.");
                resultData.code = -1;
                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
                }
                // Returns early for the same reason, so the callback is invoked only once per
                // call.
                return JsonParser2.toJson(resultData);
            }
        }
        catch (Throwable e){
            LogUtil.error(openCameraOrAlbumTag, "stop invoke openCameraOrAlbum,invalid error=" + e);
            resultData.code = -1;
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(resultData) + "'");
        }
        return JsonParser2.toJson(resultData);
    }
}
