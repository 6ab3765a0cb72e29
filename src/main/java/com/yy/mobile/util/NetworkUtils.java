/*
 * Reads the device's network state from system services. The active network decides availability
 * and type, the SIM operator code maps to a carrier name, and the Wi-Fi service gives the MAC
 * address. A missing service or network gives NET_NONE, false or an empty string instead of
 * throwing.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/** The network the device is on, from the connectivity, Wi-Fi and telephony services. */
public final class NetworkUtils {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Having an active network is not enough; it must also be connected.
        return info != null && info.isConnected();
    }

    /** {@link #NET_NONE}, {@link #NET_WIFI} or the generation of the mobile network. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        // Any connected network that isn't Wi-Fi is graded by its subtype below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NET_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NET_4G;
            // Every other subtype, including ones not listed, counts as 3G: an HSPA network gives
            // 3.
            default:
                return NET_3G;
        }
    }

    /** "CMCC", "UNICOM" or "CTL" by the SIM's operator code, else "". */
    public static String getOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephony == null ? null : telephony.getSimOperator();
        // A missing service or code, and any code not listed below, give an empty name.
        if (code == null) {
            return "";
        }
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "CMCC";
            case "46001":
            case "46006":
            case "46009":
                return "UNICOM";
            case "46003":
            case "46005":
            case "46011":
                return "CTL";
            default:
                return "";
        }
    }

    public static String getMacAddress(Context context) {
        // Asks the Wi-Fi service through the application context; any missing piece gives an empty
        // string.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity service or no active network; the callers treat both
        // as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
