/*
 * Builds the AlertDialog and shows it at once; the caller gets no handle to the dialog and learns
 * the choice only through onReport or onCancel.
 */
package com.yy.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Map;

/** The report dialog: it shows what is reported and hands the choice to the given listeners. */
public final class ReportHelper {
    private ReportHelper() {
    }

    public static void showReportView(Activity activity, int type, long channelId, long reportedUid, String content,
                                      String extParUrlEncoder, String extProductParam, Map<String, String> extendInfo,
                                      DialogInterface.OnClickListener onReport, DialogInterface.OnClickListener onCancel) {
        // extendInfo must not be null, since isEmpty is called on it. Example: content "spam",
        // type 1, channel 100, user 200 and an empty map give "spam", then a new line reading
        // "type 1, channel 100, user 200".
        new AlertDialog.Builder(activity)
                .setTitle("举报")
                .setMessage(content + "\ntype " + type + ", channel " + channelId + ", user " + reportedUid
                        + (extendInfo.isEmpty() ? "" : ", " + extendInfo))
                .setPositiveButton("举报", onReport)
                .setNegativeButton("取消", onCancel)
                .show();
    }
}
