package com.yymobile.core.pay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.CoreManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.QueryRedDiamondAmountEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser2;

/**
 * Stand-in for the payment server and SDKs (Alipay, WeChat Pay, anchor credit; all outside).
 * Nothing is ever paid here: every balance is 0, its answer coming later, on the main thread, as
 * an event; every order is answered unpaid (code -1, msg "unpaid", data the order it was given).
 * WeChat Pay counts as supported when the WeChat app is installed.
 */
public class PayCore implements IPayCore, IWxPayCore {
    @Override
    public void queryRedDiamondAmount(long uid) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CoreManager.getDefault().post(new QueryRedDiamondAmountEvent(true, 0));
            }
        });
    }

    public void payByAli(Activity activity, String orderUrl, IApiModule.IJsCallback callback) {
        answerUnpaid(orderUrl, callback);
    }

    public void payByWx(String orderUrl, IApiModule.IJsCallback callback) {
        answerUnpaid(orderUrl, callback);
    }

    @Override
    public void payCredit(int payType, String payInfo, IApiModule.IJsCallback callback) {
        answerUnpaid(payInfo, callback);
    }

    @Override
    public boolean isWXPaySupported() {
        try {
            BasicConfig.getInstance().getAppContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void answerUnpaid(String order, IApiModule.IJsCallback callback) {
        ResultData result = new ResultData(-1);
        result.msg = "unpaid";
        result.data = order;
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser2.toJson(result) + "'");
        }
    }
}
