/*
 * Opens a url from the page in an external viewer after fetching the union token in the
 * background. On the main thread it builds the final address from the url, appends the channel
 * ids, the token and the uid when the conditions below hold, and starts an ACTION_VIEW activity
 * with the context. The method returns the JSON of an empty string at once. With a null context
 * nothing is fetched or opened, and the callback is never used.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.bizmodel.accesstoken.AccessToken;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.constant.FeatureSwitches;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.channel.ChannelState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MiWebUriMethod {
    @SuppressLint("CheckResult")
    @JsMethod(moduleName = "ui", methodName = "MiWebUri")
    public String openMiWebUri(@Param(type = ParamType.JSON_PARAM) final String url,
                               @Param(type = ParamType.CONTEXT) final Context context,
                               @Param(type = ParamType.JS_CALLBACK) IApiModule.IJsCallback callback) {
        // Never reassigned, so the return value below is always the JSON of "".
        final String token = "";
        if (context != null) {
            LoginUtil.getUnionToken()
                    .map(new Function<AccessToken, String>() {
                        @Override
                        public String apply(AccessToken accessToken) throws Exception {
                            return accessToken.getToken();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String unionToken) throws Exception {
                            LogUtil.info("MiToken", "token empty = " + StringUtils.isEmpty(unionToken));
                            StringBuilder builder = new StringBuilder();
                            // The url is used exactly as passed. The parameters below are appended
                            // with "&", which joins them to a query string already in the url.
                            builder.append(url);

                            // The token and uid go only to a host that the host app trusts with them.
                            if (!StringUtils.isEmpty(unionToken) && FeatureSwitches.isTokenHost(Uri.parse(builder.toString()).getHost())
                                    && CoreManager.getChannelCore().getChannelState() == ChannelState.In_Channel) {
                                // For a url ending in "?a=1", the result ends in
                                // "?a=1&sid=<topSid>&ssid=<subSid>&token=<token>&uuid=<uid>", in
                                // that order.
                                builder.append("&sid=").append(CoreManager.getChannelCore().getChannelInfo().topSid);
                                builder.append("&ssid=").append(CoreManager.getChannelCore().getChannelInfo().subSid);
                                builder.append("&token=").append(unionToken);
                                builder.append("&uuid=").append(LoginUtil.getUid());
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
                            // The activity starts even when the token was empty; only the appended
                            // parameters depend on it.
                            context.startActivity(intent);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed token fetch is only logged, and in that case the url is not
                            // opened at all.
                            LogUtil.error("MiToken", throwable);
                        }
                    });
        }

        return JsonParser2.toJson(token);
    }
}
