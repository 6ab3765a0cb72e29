package com.yy.mobile.plugin.pluginunionmain;

import android.app.Application;
import android.content.Context;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.AnnotatedJsBinder;
import com.yy.mobile.js.JsBinders;
import com.unionyy.mobile.spdt.ServiceLocator;
import com.yy.mobile.baseapi.common.RevenueInfo;
import com.yy.mobile.ui.dialog.DialogLinkCore;
import com.yy.mobile.ui.dialog.IDialogLinkCore;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.*;
import com.yy.mobile.util.ChannelSourceUtil;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.BaseChannelCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.IWxPayCore;
import com.yymobile.core.pay.PayCore;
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

        ChannelLinkCore channelCore = new ChannelLinkCore();
        CoreManager.registerCore(ChannelLinkCore.class, channelCore);
        CoreManager.registerCore(BaseChannelCore.class, channelCore);
        CoreManager.registerCore(MediaCore.class, new MediaCore());
        CoreManager.registerCore(UserCore.class, new UserCore());
        CoreManager.registerCore(StatisticCore.class, new StatisticCore());
        PayCore payCore = new PayCore();
        CoreManager.registerCore(PayCore.class, payCore);
        CoreManager.registerCore(IPayCore.class, payCore);
        CoreManager.registerCore(IWxPayCore.class, payCore);
        DialogLinkCore dialogLinkCore = new DialogLinkCore();
        CoreManager.registerCore(IDialogLinkCore.class, dialogLinkCore);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(dialogLinkCore);
        ServiceLocator.register(RevenueInfo.class, new RevenueInfo(ChannelSourceUtil.getChannelSource(context)));

        EventApi.registerPluginBus("plugin_pluginunionmain", PluginBus.INSTANCE.get());

        JsBinders.INSTANCE.register(new device$$Binder());
        JsBinders.INSTANCE.register(new AnnotatedJsBinder("ui"
                , PlatformWebApi.class, CheckIsInstallMethod.class, CommitCommissionRecordingMethod.class
                , CommitDailyCommissionMethod.class, DownLoadAndOpenMethod.class, GetBackPasswordResultMethod.class
                , GotoApiMethod.class, GotoBrowserMethod.class, GotoPayOneOrderMethod.class, HdidMethod.class
                , HjbCallSuccessMethod.class, IsSupportAliPayMethod.class, IsSupportWXPayMethod.class
                , LaunchLivePluginMethod.class, LiveUiMethod.class, MeipaiRouteMethod.class, MiTokenMethod.class
                , MiUidMethod.class, MiWebUriMethod.class, ModifyPasswordResultMethod.class
                , NotificationPermissionMethod.class, OkCancelDialogMethod.class, OpenSettingsMethod.class
                , OrderStatusChangeApi.class, OutputPageLogApi.class, PayByAliMethod.class, PayByWxMethod.class
                , QueryDailyCommissionMethod.class, QueryYbHistoryMethod.class, ShortCutPayDialogApi.class
                , ShowLoginDialogMethod.class, ShowLoginDialogWithTextMethod.class, ShowNewLoginDialogMethod.class
                , ShowPickerMethod.class, ShowReportViewMethod.class, ShowThreeButtonDialogMethod.class
                , SugTokenMethod.class, ToastMethod.class, TxCerticate.class
        ));
    }
}
