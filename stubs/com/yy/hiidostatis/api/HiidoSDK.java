package com.yy.hiidostatis.api;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * Stand-in for the statistics SDK (its server is outside). Its device ids are digests of the
 * device's Android id, as stable as the real ones; reported events go nowhere.
 */
public final class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public String getHdid(Context context) {
        return md5("hdid:" + androidId(context));
    }

    public String getImeiMd5(Context context) {
        return md5("imei:" + androidId(context));
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
    }

    private static String androidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? context.getPackageName() : id;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
