package com.yymobile.core.subscribe;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.CoreManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.QueryBookAnchorBatchResultEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Stand-in for the follow server (it is outside). It keeps who follows whom and answers, later
 * on the main thread as a server does, through {@link SubscribeListenerManager} and
 * {@link QueryBookAnchorBatchResultEvent}. A signed-out request has no session, so it gets no
 * answer (the caller's timeout fires); following oneself is refused.
 */
public class SubscribeCore {
    private final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void subscribe(final long anchorUid) {
        final long uid = LoginUtil.getUid();
        if (uid == 0) {
            return;
        }
        final boolean ok = follow(uid, anchorUid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                SubscribeListenerManager.onSubscribeResult(anchorUid, ok, ok ? "" : "can not follow yourself");
            }
        });
    }

    public Observable<Boolean> subscribeUser(long anchorUid) {
        long uid = LoginUtil.getUid();
        if (uid == 0) {
            return Observable.error(new IllegalStateException("not logged in"));
        }
        if (!follow(uid, anchorUid)) {
            return Observable.error(new IllegalArgumentException("can not follow yourself"));
        }
        return Observable.just(true);
    }

    public void queryBookAnchorBatch(final long uid, List<Long> anchorUids) {
        if (uid == 0) {
            return;
        }
        Set<Long> followed = follows.get(uid);
        final Map<Long, Boolean> answer = new LinkedHashMap<>();
        for (Long anchor : anchorUids) {
            answer.put(anchor, followed != null && followed.contains(anchor));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CoreManager.getDefault().post(new QueryBookAnchorBatchResultEvent(uid, answer));
            }
        });
    }

    private boolean follow(long uid, long anchorUid) {
        if (uid == anchorUid) {
            return false;
        }
        follows.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(anchorUid);
        return true;
    }
}
