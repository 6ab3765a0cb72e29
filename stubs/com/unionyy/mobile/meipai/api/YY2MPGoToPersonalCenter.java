package com.unionyy.mobile.meipai.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Meipai plugin's API that opens a user's Meipai personal page (the Meipai plugin
 * is outside): it hands the page's route url to the system as a view Intent.
 */
public class YY2MPGoToPersonalCenter {
    public void jumpToPersonalCenter(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
