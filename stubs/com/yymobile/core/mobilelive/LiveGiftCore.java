package com.yymobile.core.mobilelive;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.LogUtil;
import com.yymobile.core.gift.GiftCallbackHolder;
import com.yymobile.core.gift.GiftConfigType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the gift server (it is outside). Gifts the user was granted by a free-gift query
 * are free, all others paid; payment is a stand-in that answers unpaid, so a paid gift is
 * refused and its page callback is told so.
 */
public class LiveGiftCore {
    private static final String TAG = "LiveGiftCore";

    /** A gift's configuration. */
    public static final class GiftInfo {
        private final GiftConfigType type;

        GiftInfo(GiftConfigType type) {
            this.type = type;
        }

        public GiftConfigType getType() {
            return type;
        }
    }

    private final Map<Integer, Integer> freeGifts = new ConcurrentHashMap<>();

    public GiftInfo getGiftInfo(int giftId) {
        return new GiftInfo(freeGifts.containsKey(giftId) ? GiftConfigType.FreeGift : GiftConfigType.PaidGift);
    }

    /** The signed-in user is granted one free gift a day, its id the day of the week (1..7). */
    public void queryFreeGift() {
        if (LoginUtil.isLogined()) {
            int giftId = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
            freeGifts.merge(giftId, 1, Integer::sum);
            LogUtil.info(TAG, "free gifts " + freeGifts);
        }
    }

    public void sendFreeGift(int giftId, long toUid, int num) {
        LogUtil.info(TAG, "free gift " + giftId + " x" + num + " to " + toUid);
        freeGifts.computeIfPresent(giftId, (id, left) -> left > num ? left - num : null);
    }

    public void sendGift(int giftId, long toUid, int num, int type) {
        LogUtil.info(TAG, "gift " + giftId + " x" + num + " to " + toUid + " refused: not paid");
    }

    public void sendPaidGift(int giftId, long toUid, int num, int type, Map<String, String> extend, boolean combo) {
        IApiModule.IJsCallback callback = GiftCallbackHolder.callbacks.remove(String.valueOf(extend.get("callbackKey")));
        if (callback != null) {
            callback.invokeCallback("'{\"result\":0,\"giftId\":" + giftId + ",\"num\":" + num
                    + ",\"toUid\":" + toUid + ",\"error\":\"not paid\"}'");
        }
    }
}
