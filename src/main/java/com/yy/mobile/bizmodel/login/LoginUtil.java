/*
 * Every method reads AuthSDK afresh and nothing is cached, so results follow the SDK's state at
 * the moment of the call.
 */
package com.yy.mobile.bizmodel.login;

import com.yy.mobile.bizmodel.accesstoken.AccessToken;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdaptConstants;
import com.yy.udbauth.AuthSDK;

import io.reactivex.Observable;

/** The login state, as the sign-in SDK keeps it. */
public final class LoginUtil {
    private LoginUtil() {
    }

    public static long getUid() {
        return AuthSDK.getUid();
    }

    public static boolean isLogined() {
        // A uid of 0 counts as signed out; any other value counts as signed in.
        return AuthSDK.getUid() != 0;
    }

    /**
     * Null when signed out; otherwise a new Account on each call, so changes made to it don't
     * reach the SDK.
     */
    public static Account getCurrentAccount() {
        if (!isLogined()) {
            return null;
        }
        Account account = new Account();
        account.userId = AuthSDK.getUid();
        account.name = AuthSDK.getName();
        return account;
    }

    public static String getUnionOpenId() {
        return AuthSDK.getOpenId(SdkAdaptConstants.APP_ID);
    }

    /** The union token of the signed-in user; an empty token when signed out. */
    public static Observable<AccessToken> getUnionToken() {
        // The ticket is read when getUnionToken runs, not on subscribe, because Observable.just
        // takes a ready value.
        return Observable.just(new AccessToken(isLogined() ? AuthSDK.getWebTicket(SdkAdaptConstants.APP_ID) : ""));
    }
}
