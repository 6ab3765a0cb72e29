package com.yy.mobile.plugin.pluginunionmain;

import android.content.Context;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.AppContext;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.AnnotatedJsBinder;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.ui.turntable.core.TurnTableCore;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MainJsApiModuleManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.data.RollResponseApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.data.SubscribeUidApi;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.basechannel.BaseChannelCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.jscallmethod.JsCallMethodCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCore;
import com.yymobile.core.mobilelive.LiveGiftCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.PayCore;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.tieba.TiebaCore;
import com.yymobile.core.user.UserCore;
import com.yymobile.core.webbus.WebBusCore;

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
        CoreManager.registerCore(JsCallMethodCore.class, new JsCallMethodCore());
        CoreManager.registerCore(ProxyCore.class, new ProxyCore());
        CoreManager.registerCore(TurnTableCore.class, new TurnTableCore());
        CoreManager.registerCore(WebBusCore.class, new WebBusCore());
        CoreManager.registerCore(SubscribeCore.class, new SubscribeCore());
        CoreManager.registerCore(LiveGiftCore.class, new LiveGiftCore());
        CoreManager.registerCore(IPayCore.class, new PayCore());
        CoreManager.registerCore(MessageNotifyCenterCore.class, new MessageNotifyCenterCore());
        CoreManager.registerCore(TiebaCore.class, new TiebaCore());

        EventApi.registerPluginBus("plugin_pluginunionmain", PluginBus.INSTANCE.get());

        JsBinders.INSTANCE.register(new device$$Binder());
        JsBinders.INSTANCE.register(new AnnotatedJsBinder("data", RollResponseApi.class, SubscribeUidApi.class));
        JsBinders.INSTANCE.register(new AnnotatedJsBinder("ui"
        ));
        MainJsApiModuleManager.INSTANCE.addMethod();
    }
}
