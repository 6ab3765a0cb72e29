package com.unionyy.mobile.meipai.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Meipai plugin's API that opens a Meipai live room (the Meipai plugin is
 * outside): it hands the room's route url to the system as a view Intent.
 */
public class YY2MPGoToLiveRoom {
    public void jumpToLiveRoom(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
