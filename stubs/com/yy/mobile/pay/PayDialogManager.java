package com.yy.mobile.pay;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the payment service's quick-pay dialog (outside): it shows the balance the page
 * gave and, when asked, a low-balance tip; it takes no payment.
 */
public final class PayDialogManager {
    private static final PayDialogManager INSTANCE = new PayDialogManager();

    private PayDialogManager() {
    }

    public static PayDialogManager getInstance() {
        return INSTANCE;
    }

    public void showPayDialog(Context context, int balance, boolean balanceTipDialog) {
        new AlertDialog.Builder(context)
                .setTitle("Pay")
                .setMessage("balance " + balance + (balanceTipDialog ? ", balance too low" : ""))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
