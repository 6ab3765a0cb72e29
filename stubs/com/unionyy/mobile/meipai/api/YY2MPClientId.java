package com.unionyy.mobile.meipai.api;

/**
 * Stand-in for the Meipai plugin's API that tells the Meipai client id (the Meipai plugin is
 * outside): the id is made from the app's package name and the device's Android id.
 */
public class YY2MPClientId {
    public String getClientId(android.content.Context context) {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return "mp-" + Integer.toHexString((context.getPackageName() + ":" + androidId).hashCode());
    }
}
