/*
 * Fetches the union access token in the background and hands it to the page's callback. The token
 * is requested on the io scheduler and delivered on the main thread. The method itself returns at
 * once with the JSON of an empty string, so the page must read the token from the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.AccessToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MiTokenMethod {

    @SuppressLint("CheckResult")
    @JsMethod(moduleName = "ui", methodName = "mitoken")
    public String getMiToken(@Param(type = ParamType.JS_CALLBACK) final IApiModule.IJsCallback callback) {
        // token is never reassigned, so the synchronous result is always the JSON of "".
        final String token = "";
        LoginUtil.getUnionToken()
                .map(new Function<AccessToken, String>() {
                    @Override
                    public String apply(AccessToken accessToken) throws Exception {
                        // RxJava 2 rejects a null mapped value, so a null token ends the chain in
                        // the error consumer below rather than in the success consumer.
                        return accessToken.getToken();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String unionToken) throws Exception {
                        LogUtil.info("MiToken", "token empty = " + StringUtils.isEmpty(unionToken));
                        // An empty token is only logged. In that case the callback is not called
                        // at all, and the page gets no answer.
                        if (!StringUtils.isEmpty(unionToken)) {
                            if (callback != null) {
                                callback.invokeCallback("'" + JsonParser2.toJson(unionToken) + "'");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and the callback is never told about the
                        // failure.
                        LogUtil.error("MiToken", throwable);
                    }
                });
        return JsonParser2.toJson(token);
    }
}
