/*
 * Sets up the plugin when the host loads it, in a fixed order. First the context goes into the
 * global holders. Then each core service is created and registered under the class keys that other
 * code looks it up by. Next the plugin's event bus is registered by name, and last come the
 * JavaScript binders that web pages call. Several cores are registered under more than one key, so
 * different lookups share one instance and its state. The method is synchronized, so loads on
 * different threads run one after the other instead of interleaving registrations.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.app.Application;
import android.content.Context;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.AppContext;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.AnnotatedJsBinder;
import com.yy.mobile.js.JsBinders;
import com.unionyy.mobile.spdt.ServiceLocator;
import com.yy.mobile.baseapi.common.RevenueInfo;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.PlatformWebApi;
import com.yy.mobile.util.ChannelSourceUtil;
import com.yy.mobile.ui.dialog.DialogLinkCore;
import com.yy.mobile.ui.dialog.IDialogLinkCore;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewCore;
import com.yy.mobile.ui.utils.ViewStackUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod.*;
import com.yy.mobile.ui.turntable.core.TurnTableCore;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.MainJsApiModuleManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.data.RollResponseApi;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.data.SubscribeUidApi;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Proxy.ParentsModeProxy;
import com.yymobile.core.Proxy.ProxyCore;
import com.yymobile.core.basechannel.BaseChannelCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.jscallmethod.JsCallMethodCore;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.pay.IPayCore;
import com.yymobile.core.pay.IWxPayCore;
import com.yymobile.core.pay.PayCore;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.setting.SettingCore;
import com.yymobile.core.shake.ShakeCore;
import com.yymobile.core.messagenotifycenter.MessageNotifyCenterCore;
import com.yymobile.core.mobilelive.LiveGiftCore;
import com.yymobile.core.statistic.StatisticCore;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.tieba.TiebaCore;
import com.yymobile.core.user.UserCore;
import com.yymobile.core.webbus.WebBusCore;

/**
 * The plugin's start: the host app calls {@link #onLoad} when it loads the plugin.
 */
public final class PluginUnionMain {
    /**
     * Private, so the class serves only as a holder for the static entry point.
     */
    private PluginUnionMain() {
    }

    /**
     * Must run before any code reads the app context or looks up one of these cores, since this is
     * where they are installed.
     */
    public static synchronized void onLoad(Context context) {
        // Both global context holders are filled before any core is built. A core that reads
        // BasicConfig or AppContext while it is constructed therefore finds the context already
        // set.
        BasicConfig.getInstance().setAppContext(context);
        AppContext.context = context;

        // One ChannelLinkCore is registered under both its own class and BaseChannelCore, so code
        // that asks for either key reaches the same channel state.
        ChannelLinkCore channelCore = new ChannelLinkCore();
        CoreManager.registerCore(ChannelLinkCore.class, channelCore);
        CoreManager.registerCore(BaseChannelCore.class, channelCore);
        CoreManager.registerCore(MediaCore.class, new MediaCore());
        CoreManager.registerCore(UserCore.class, new UserCore());
        CoreManager.registerCore(StatisticCore.class, new StatisticCore());
        // A single PayCore answers the PayCore, IPayCore and IWxPayCore keys, so every payment
        // lookup shares one instance.
        PayCore payCore = new PayCore();
        CoreManager.registerCore(PayCore.class, payCore);
        CoreManager.registerCore(IPayCore.class, payCore);
        CoreManager.registerCore(IWxPayCore.class, payCore);
        // RevenueInfo goes into ServiceLocator, a registry apart from CoreManager. It is built
        // with the channel source read through this context.
        ServiceLocator.register(RevenueInfo.class, new RevenueInfo(ChannelSourceUtil.getChannelSource(context)));
        // The application context is cast to Application for ViewStackUtil. This runs before
        // DialogLinkCore is registered, and that core later reads ViewStackUtil.top() to find the
        // front Activity.
        ViewStackUtil.watch((Application) context.getApplicationContext());
        CoreManager.registerCore(IDialogLinkCore.class, new DialogLinkCore());
        CoreManager.registerCore(SettingCore.class, new SettingCore());
        CoreManager.registerCore(ShakeCore.class, new ShakeCore());
        CoreManager.registerCore(MediaVideoViewCore.class, new MediaVideoViewCore());
        CoreManager.registerCore(MobileLiveCore.class, new MobileLiveCore());
        CoreManager.registerCore(JsCallMethodCore.class, new JsCallMethodCore());
        // As with the channel and pay cores, one ProxyCore instance also serves the
        // ParentsModeProxy key.
        ProxyCore proxyCore = new ProxyCore();
        CoreManager.registerCore(ProxyCore.class, proxyCore);
        CoreManager.registerCore(ParentsModeProxy.class, proxyCore);
        // The remaining cores are each registered under their own class alone.
        CoreManager.registerCore(TurnTableCore.class, new TurnTableCore());
        CoreManager.registerCore(WebBusCore.class, new WebBusCore());
        CoreManager.registerCore(SubscribeCore.class, new SubscribeCore());
        CoreManager.registerCore(LiveGiftCore.class, new LiveGiftCore());
        CoreManager.registerCore(MessageNotifyCenterCore.class, new MessageNotifyCenterCore());
        CoreManager.registerCore(TiebaCore.class, new TiebaCore());

        // The name matches the one PluginBus passes to createBus, which ties the plugin's own bus
        // to EventApi under a single name.
        EventApi.registerPluginBus("plugin_pluginunionmain", PluginBus.INSTANCE.get());

        // Binders are registered in sequence: device$$Binder first, then one AnnotatedJsBinder per
        // module name.
        JsBinders.INSTANCE.register(new device$$Binder());
        // An AnnotatedJsBinder takes a module name followed by the classes it binds under that
        // name. The data module gets two classes.
        JsBinders.INSTANCE.register(new AnnotatedJsBinder("data", RollResponseApi.class, SubscribeUidApi.class));
        // The ui module gets every page-facing ui class in a single binder. A new ui method class
        // has to be added to this list to be bound under ui.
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
                , AddClientFilterMethod.class
                , AuxiliaryVideoViewFrameMethod.class
                , CameraAlbumMethod.class
                , CheckOpenLiveMethod.class
                , CloseActWindowMethod.class
                , CloseAllWindowMethod.class
                , CloseTaskWebDialogMethod.class
                , CloseWebDialogMethod.class
                , CloseWebPageMethod.class
                , CloseWeekStarWebMethod.class
                , CompetitionActionMethod.class
                , CopyTextMethod.class
                , CurrentVideoModeMethod.class
                , EnableShakeServiceMethod.class
                , ExchangeSuccessToastMethod.class
                , HideBackBtnMethod.class
                , HideNobleRightButtonMethod.class
                , HideWebPageMethod.class
                , IsClientSupportAsynWebViewMethod.class
                , IsMinLiveMethod.class
                , IsUsingAsynWebViewMethod.class
                , LampLikeEditMethod.class
                , LampPurchaseSuccessMethod.class
                , NavigationBarTitleApi.class
                , NobleRightButtonApi.class
                , OpenActWindowApi.class
                , OpenCameraOrAlbumApi.class
                , OpenCameraOrAlbumForUrl.class
                , OrientationMethod.class
                , PkCloseRightMethod.class
                , PlayAnimationMethod.class
                , PopViewControllerMethod.class
                , PreviewPhotoMethod.class
                , RefreshTaskSystemApi.class
                , ScreenSizeMethod.class
                , ScreenSizePxMethod.class
                , ScreenWidthHeightMethod.class
                , SetLayoutMethod.class
                , SetLayoutPxMethod.class
                , SetLiveRoomTipMethod.class
                , SetNavigationBarAppearanceMethod.class
                , SetNavigationBarMethod.class
                , SetNavigationRightButtonMethod.class
                , SetPageBackModeMethod.class
                , SetPullRefreshEnableMethod.class
                , SetTitleWithBackgroundMethod.class
                , SetWebViewHeightMethod.class
                , SetWebViewSettingsMethod.class
                , SetWebViewWidthMethod.class
                , SetWebviewUaMethod.class
                , ShowProgressWindowMethod.class
                , ShowTreasureBoxRedPointMethod.class
                , StartUpYearPkApi.class
                , YsChannelChangeApi.class
                , YsCloseTopWebViewApi.class
                , YsShowTopWebViewApi.class
        ));
        // Runs last, after every binder is registered, and adds the main module's methods through
        // MainJsApiModuleManager.
        MainJsApiModuleManager.INSTANCE.addMethod();
    }
}
