package com.yymobile.core.pay;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.QueryRedDiamondAmountEvent;

/**
 * Stand-in for the payment server (it is outside). Nothing is ever paid here, so every balance
 * is 0; the answer comes later, on the main thread, as an event.
 */
public class PayCore implements IPayCore {
    @Override
    public void queryRedDiamondAmount(long uid) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CoreManager.getDefault().post(new QueryRedDiamondAmountEvent(true, 0));
            }
        });
    }
}
