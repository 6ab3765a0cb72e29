/*
 * Parses the page's JSON, requires the caller's context to be an Activity, and maps the integer
 * type field onto one PhotoPickerUtils.openPhotoPicker call. Any other type ends early with code
 * -1. The callback fires as soon as openPhotoPicker returns, so it reports only whether the picker
 * was launched, not a picked photo.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.PhotoPickerUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

/**
 * Bridges the JS call ui.openCameraOrAlbumCommon to PhotoPickerUtils. Every exit returns the same
 * ResultData JSON it passes to callback, wrapped in single quotes so the page gets a string
 * literal.
 */
public class CameraAlbumMethod {

    private static final String TAG = "OpenCameraOrAlbumCommon";

    @JsMethod(moduleName = "ui", methodName = "openCameraOrAlbumCommon")
    public String openCameraOrAlbumCommon(@Param(type = ParamType.JSON_PARAM) String jspara,
                                                  @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context contextHolder,
                                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        if(!LogUtil.isDebug()) {
            LogUtil.debug(TAG, "shobal openCameraOrAlbumCommon");
        }
        ResultData data = new ResultData();
        try{
            // A malformed jspara throws JSONException here, and the Throwable catch turns it into
            // code -1 before the final callback.
            JSONObject jsonObject = new JSONObject(jspara);
            Activity activity = null;
            // instanceof is false for null, so a null context and a non-Activity context both fall
            // into the -1 branch below.
            if((contextHolder instanceof Activity)) {
                activity = (Activity) contextHolder;
            }
            if(activity == null) {
                LogUtil.warn(TAG, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                data.code = -1;
                if(callback != null) {
                    callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
                }
                return JsonParser2.toJson(data);
            }
            // optInt yields 0 when type is missing or not numeric, so such input lands in the
            // default branch.
            int type = jsonObject.optInt("type");
            // arguments: activity, request code, source type, action type
            switch(type) {
                // Each accepted type passes itself as the source argument and gets its own request
                // code. For example, type 2 gives request code 6102 and source 2. The action
                // argument is 2 in all three cases.
                case 1:
                    PhotoPickerUtils.openPhotoPicker(activity, 6101, 1, 2);
                    break;
                case 2:
                    PhotoPickerUtils.openPhotoPicker(activity, 6102, 2, 2);
                    break;
                case 3:
                    PhotoPickerUtils.openPhotoPicker(activity, 6103, 3, 2);
                    break;
                // Unknown types also put the reason text into data.data, which the other -1 exits
                // do not.
                default:
                    LogUtil.warn(TAG, "stop invoke openCameraOrAlbumCommon,type not found.");
                    data.code = -1;
                    data.data = "stop invoke openCameraOrAlbumCommon,type not found.";
                    if(callback != null) {
                        callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
                    }
                    return JsonParser2.toJson(data);
            }
        }catch(Throwable t) {
            // Catches Throwable, so errors thrown inside openPhotoPicker also end here with code
            // -1 and then reach the shared callback below.
            LogUtil.warn(TAG, "stop invoke openCameraOrAlbumCommon,invalid error=" + t);
            data.code = -1;
        }
        // Reached after a successful launch or after the catch; on success the code stays at
        // ResultData's default.
        if(callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(data) + "'");
        }
        return JsonParser2.toJson(data);
    }
}
