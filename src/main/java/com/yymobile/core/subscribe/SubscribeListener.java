/*
 * Each callback carries the anchor id its answer is about. SubscribeListenerManager fans
 * onSubscribeResult out to every added listener.
 */
package com.yymobile.core.subscribe;

import java.util.List;

/** Answers of the follow server. */
public interface SubscribeListener {
    void onGetSubscribeList(long anchor, List<SubscribeInfo> subscribeInfos, boolean isFirstQuery);

    void onSubscribeResult(long anchor, boolean subscribed, String msg);

    void onUnSubscribeResult(long anchor, boolean success);

    void onQuerySubscribeNumResult(long anchor, long num);
}
