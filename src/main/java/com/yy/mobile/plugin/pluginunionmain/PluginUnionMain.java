package com.yy.mobile.plugin.pluginunionmain;

import android.content.Context;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.AppContext;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.AnnotatedJsBinder;
import com.yy.mobile.js.JsBinders;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.BaseChannelCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.user.UserCore;

/**
 * The plugin's start: the host app calls {@link #onLoad} when it loads the plugin.
 */
public final class PluginUnionMain {
    private PluginUnionMain() {
    }

    public static synchronized void onLoad(Context context) {
        BasicConfig.getInstance().setAppContext(context);
        AppConfig.getInstance().setAppContext(context);
        AppContext.context = context;

        ChannelLinkCore channelCore = new ChannelLinkCore();
        CoreManager.registerCore(ChannelLinkCore.class, channelCore);
        CoreManager.registerCore(BaseChannelCore.class, channelCore);
        CoreManager.registerCore(MediaCore.class, new MediaCore());
        CoreManager.registerCore(UserCore.class, new UserCore());
        CoreManager.registerCore(StatisticCore.class, new StatisticCore());

        EventApi.registerPluginBus("plugin_pluginunionmain", PluginBus.INSTANCE.get());

        JsBinders.INSTANCE.register(new device$$Binder());
        JsBinders.INSTANCE.register(new AnnotatedJsBinder("ui"
        ));
    }
}
