/*
 * Answers the ui.checkIsInstall JS call by reporting, for each key of the incoming JSON object,
 * whether a package of that name is installed. Each key is checked against the list from
 * PackageManager.getInstalledPackages, and its value is overwritten in place, so the reply carries
 * the caller's own keys. A failure (no context, bad JSON, an empty package list, or a
 * JSONException while writing) instead yields a ResultData with code -1. That ResultData is sent
 * to the callback in single quotes and returned as JSON text, so success and failure reply with
 * differently shaped JSON.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.PackageUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:判断手机是否安装对应APP
 */
public class CheckIsInstallMethod {
    private static final String CHECK_IS_INSTALL_TAG = "CheckIsInstall";
    @JsMethod(
            moduleName = "ui",
            methodName="checkIsInstall"
    )
    public String checkIsInstall( @Param(type = ParamType.JSON_PARAM)String json,  @Param(type = ParamType.CONTEXT )Context context,@Param(type = ParamType.JS_PARAM)UiJsParam jsParam, @Param(type = ParamType.JS_CALLBACK)IApiModule.IJsCallback jsCallback){
        if (!LogUtil.isDebugEnabled()) {
            LogUtil.debug(CHECK_IS_INSTALL_TAG, "kestrel checkIsInstall");
        }
        ResultData resultData = new ResultData();
        // Without a context the package list can't be read, so the call stops here with code -1.
        if(context == null){
            LogUtil.warn(CHECK_IS_INSTALL_TAG, "stop invoke checkIsInstall checkIsInstall"+ "" +",contextHolder is null.");
            resultData.code = -1;
            if(jsCallback != null){
                jsCallback.invokeCallback("'"+JsonParser2.toJson(resultData)+"'");
            }
            return JsonParser2.toJson(resultData);
        }
        JSONObject jsonObject = null;
        // The argument must be the text of a JSON object. Anything else lands in the catch, with
        // code -1 and the parser's message in msg.
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            resultData.code = -1;
            resultData.msg = e.getMessage();
            LogUtil.warn(CHECK_IS_INSTALL_TAG,"checkIsInstall error="+e);
            if(jsCallback != null){
                jsCallback.invokeCallback("\'"+JsonParser2.toJson(resultData)+"\'");
            }
            return JsonParser2.toJson(resultData);
        }

        Iterator<String> keys = jsonObject.keys();
        // The installed list is fetched once and reused for every key, rather than queried per
        // package.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if(keys != null
                && !PackageUtil.isEmpty(packageInfoList)){
            try {
                // each requested package is answered 1 when installed, else 0
                while(keys.hasNext()){
                    // Only keys already in the object are overwritten, so the key set being
                    // iterated does not change; putting new keys here would alter it mid-loop.
                    String key = keys.next();
                    jsonObject.put(key, PackageUtil.isInstalled(packageInfoList, key) ? 1 : 0);
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                LogUtil.warn(CHECK_IS_INSTALL_TAG,"checkIsInstall error="+e);
                if(jsCallback != null){
                    jsCallback.invokeCallback("\'"+JsonParser2.toJson(resultData)+"\'");
                }
                return JsonParser2.toJson(resultData);
            }
            // On success the callback and the return value carry the rewritten object. For
            // example, {"a.b":0,"c.d":0} comes back as {"a.b":1,"c.d":0} when only a.b is
            // installed.
            if(jsCallback != null){
                jsCallback.invokeCallback("'"+(jsonObject.toString()== null?"{}":jsonObject.toString())+"'");
            }
            return jsonObject.toString();
         } else {
            // An empty installed list counts as failure, not as "nothing installed", so the caller
            // gets code -1 rather than all zeros.
            resultData.code = -1;
            LogUtil.warn(CHECK_IS_INSTALL_TAG, "packageInfoList or it is null");
            if(jsCallback != null){
                jsCallback.invokeCallback("'"+JsonParser2.toJson(resultData)+"'");
            }
            return JsonParser2.toJson(resultData);
        }
    }
}
