/*
 * Forwards each call to the statistics SDK's singleton. The device id is read with the app context
 * from BasicConfig, and both report methods end in the same times-event call.
 */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.config.BasicConfig;

/** Device ids and event reports of the statistics SDK. */
public class StatisticCore {

    public String getHdid() {
        return HiidoSDK.instance().getHdid(BasicConfig.getInstance().getAppContext());
    }

    public void reportEvent(long uid, String eventId, String label) {
        HiidoSDK.instance().reportTimesEvent(uid, eventId, label);
    }

    public void sendEventStatistic(long uid, String eventId, String label) {
        reportEvent(uid, eventId, label);
    }
}
