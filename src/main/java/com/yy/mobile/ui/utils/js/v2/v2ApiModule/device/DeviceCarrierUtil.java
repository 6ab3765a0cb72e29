/*
 * Turns the operator string and network type that NetworkUtils reports for the application context
 * into the numeric codes and display names the device JS methods send back to web pages. Every
 * call asks NetworkUtils again, and nothing is cached.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.NetworkUtils;

public class DeviceCarrierUtil {

    /**
     * Matches the operator string exactly and case-sensitively: "CMCC" gives 1, "UNICOM" gives 2,
     * "CTL" gives 3, and any other string keeps the 0xFFFF default.
     */
    public static int getCarrierCode() {
        String carrier = NetworkUtils.getOperator(BasicConfig.getInstance().getAppContext());
        int carrierCode = 0xFFFF;
        if (carrier.equals("CMCC")) {
            carrierCode = 1;
        } else if (carrier.equals("UNICOM")) {
            carrierCode = 2;
        } else if (carrier.equals("CTL")) {
            carrierCode = 3;
        }
        return carrierCode;
    }

    /**
     * Uses the same three operator strings as getCarrierCode and returns a Chinese display name
     * for each, or the unknown label for any other string.
     */
    public static String getCarrierName() {
        String carrier = NetworkUtils.getOperator(BasicConfig.getInstance().getAppContext());
        String carrierName = "未知";
        if (carrier.equals("CMCC")) {
            carrierName = "中国移动";
        } else if (carrier.equals("UNICOM")) {
            carrierName = "中国联通";
        } else if (carrier.equals("CTL")) {
            carrierName = "中国电信";
        }
        return carrierName;
    }

    public static int getNetworkStatusCode() {
        int type = NetworkUtils.getNetworkType(BasicConfig.getInstance().getAppContext());
        // network type 1 maps to 2, types 2 to 4 map to 1, anything else to 0
        int code = 0;
        if (type == NetworkUtils.NET_WIFI) {
            code = 2;
        } else if (type == NetworkUtils.NET_2G || type == NetworkUtils.NET_3G || type == NetworkUtils.NET_4G) {
            code = 1;
        }
        return code;
    }
}
