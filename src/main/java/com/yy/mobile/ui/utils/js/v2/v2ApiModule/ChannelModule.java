/*
 * Connects JavaScript on a web page to the app's channel core, and pushes channel state back to
 * the page. Each IApiMethod field answers one name from JsMethodNames. joinChannelMethod is the
 * main entry: it parses sid and subsid, then joinChannel calls subscribeEvents, which records
 * topSid and subscribes to both the default CoreManager bus and the private jsEventBus, and only
 * then asks the core to join. The handlers mostly filter on the joined top sid and turn events
 * into JSON sent through EventListener under EventConstants names. They also update the shared
 * fields channelInfo and micOff, which reportMicState and joinMaixuMethod read. onEventUnBind
 * clears every subscription and then releases the joined channel.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.CoreManager;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChangeSubChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.ChannelOffEvent;
import com.yy.mobile.plugin.main.events.ChannelTipsEvent;
import com.yy.mobile.plugin.main.events.CurrentMultiKickEvent;
import com.yy.mobile.plugin.main.events.MaiXuUidListEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.MicrophoneOffEvent;
import com.yy.mobile.plugin.main.events.MultiLoginEvent;
import com.yy.mobile.plugin.main.events.SubChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.SubmicResultTipsEvent;
import com.yy.mobile.plugin.main.events.SwitchChannelErrorEvent;
import com.yy.mobile.plugin.main.events.SwitchChannelEvent;
import com.yy.mobile.plugin.main.events.UpdateMyRoleEvent;
import com.yy.mobile.sdkwrapper.yylive.YYLiveSdk;
import com.yy.mobile.sdkwrapper.yylive.event.BannedInputCmd;
import com.yy.mobile.sdkwrapper.yylive.event.ForbidJoinChannelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.LeaveChannelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OpenPubToAnchorEvent;
import com.yy.mobile.sdkwrapper.yylive.event.PubOperate;
import com.yy.mobile.sdkwrapper.yylive.event.QuitChannelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SwitchChannelExceptionEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SwitchChannelSuccessEvent;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogListener;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonUtil;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.ErrorHandlers;
import com.yy.mobile.util.ParseUtil;
import com.yymobile.core.basechannel.BaseChannelCore;
import com.yymobile.core.basechannel.ChannelVerifyEntity;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.media.MediaCore;
import com.yymobile.core.CoreError;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道相关api
 */
public class ChannelModule extends BaseApiModule {
    private static final String TAG = "ChannelModule";

    /**
     * Returned by getModuleName as this module's name.
     */
    public static final String NAME = "channel";

    /**
     * The String constants are the fieldName values passed to sendEvent. The int constants go in
     * the "code" field of ERROR_INFO payloads built by errorObject.
     */
    public interface EventConstants {
        String SUB_CHANNEL_CHANGED = "subChannelChanged";
        String MAI_XU_CHANGED = "maiXuChanged";
        String MIC_STATE_CHANGED = "micStateChanged";
        String ERROR_INFO = "errorInfo";

        /**
         1:加入或切换频道出错<br>
         2:当前模式不能说话或加入麦序失败<br>
         3:退出频道<br>
         4:进入了其他频道<br>
         5:被其他频道挤出或已经被踢出频道<br>
         6:在另一台终端登录<br>
         7:已经进入了其他频道
         */
        int ERROR_CODE_1 = 1;
        int ERROR_CODE_2 = 2;
        int ERROR_CODE_3 = 3;
        int ERROR_CODE_4 = 4;
        int ERROR_CODE_5 = 5;
        int ERROR_CODE_6 = 6;
        int ERROR_CODE_7 = 7;


    }


    /**
     * Each constant is returned by methodName() of the matching IApiMethod field further down.
     */
    public interface JsMethodNames {
        String SWITCH_VOICE = "switchVoice";
        String JOIN_CHANNEL = "joinChannel";
        String LEAVE_CHANNEL = "leaveChannel";
        String GET_CHANNEL_INFO = "getChannelInfo";
        String JOIN_MAIXU = "joinMaixu";
        String GET_MIC_STATE_TIME = "getMicStateTime";
        String OPEN_MIC = "openMic";
        String CLOSE_MIC = "closeMic";
    }

    /**
     * Receives everything this module reports. sendEvent takes an event name and a JSON payload;
     * showDialog takes a message and reports the chosen button through DialogListener.
     */
    public interface EventListener {

        void sendEvent(String fieldName, final JSONObject data);

        void showDialog(String msg, final DialogListener callback);

    }

    /**
     * Stays null when the no-argument constructor is used, and then every event is dropped; each
     * use in this class checks it for null first.
     */
    EventListener listener;

    /**
     * Last mic-off flag taken from a MicrophoneOffEvent for the joined channel. reportMicState
     * turns false into maixuState 1 and true into 0, so state 1 is reported until such an event
     * arrives.
     */
    boolean micOff = false;

    /**
     * Holds the latest ChannelInfo from ChangeSubChannelSuccessEvent (for any channel) or
     * UpdateMyRoleEvent (joined channel only). It is null until one of them arrives, and
     * joinMaixuMethod reads its isDisableMic.
     */
    ChannelInfo channelInfo;

    /**
     * Holds every subscription made by subscribeEvents; replaced on each join, and cleared and
     * nulled by unsubscribeAll.
     */
    private CompositeDisposable disposables;

    /**
     * Top channel id from the last join request. A value of 0 means no join was made, and
     * releaseChannel then does nothing.
     */
    private long topSid = 0;

    public ChannelModule() {
    }

    public ChannelModule(final EventListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is subscribed here; subscriptions start only when the page calls joinChannel.
     */
    @Override
    public void onEventBind() {
    }

    /**
     * Subscriptions are cleared before releaseChannel runs, so none of this module's handlers
     * reacts to events raised while the channel is being left.
     */
    @Override
    public void onEventUnBind() {
        unsubscribeAll();
        releaseChannel();
    }


    @Override
    public String getModuleName() {
        return NAME;
    }

    @Override
    public Context getContext() {
        return null;
    }


    /**
     * Builds the error payload, e.g. (2, "x") gives {"code":2,"message":"x"}. ERROR_INFO events
     * use it directly, and formatResult wraps it for callbacks.
     */
    final JSONObject errorObject(final int code, final String msg) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("message", msg);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    /**
     * Acts only after a join request, i.e. when topSid > 0. It first releases the SDK event
     * handler that subscribeEvents pointed at jsEventBus. It leaves only if the core still reports
     * the same top channel, so a channel entered some other way after the join is kept. The
     * ChannelOffEvent handler also calls this.
     */
    private void releaseChannel() {
        if (topSid > 0) {
            YYLiveSdk.INSTANCE.getEventHandler().release();
            ChannelInfo channelInfo = com.yymobile.core.CoreManager.getChannelCore().getCurrentChannelInfo();
            if (channelInfo != null && channelInfo.topSid == topSid) {
                leaveChannel();
            }
        }
    }


    /**
     * 格式化结果
     */
    private String formatResult(final int code, final String message) {
        // Wraps the payload in single quotes, e.g. (0, "") gives '{"code":0,"message":""}', the
        // same quoted form getChannelInfoMethod returns.
        return String.format("'%s'", errorObject(code, message).toString());
    }

    /**
     * A separate bus that subscribeEvents hands to the SDK event handler. The quit, leave, switch,
     * forbid and pub events below are read from this bus, not from the default bus.
     */
    private static CoreManager jsEventBus = CoreManager.createBus(128, "JavascriptAPI");

    /**
     * The sid and subSid parameters are captured by the handlers as their filter values. topSid is
     * recorded here so that releaseChannel later knows which channel to release.
     */
    private void subscribeEvents(final long sid, final long subSid) {
        YYLiveSdk.INSTANCE.getEventHandler().initEventHandler(jsEventBus);
        topSid = sid;
        // Old subscriptions are dropped before new ones are made. Otherwise handlers from an
        // earlier join, still filtering on the old sid, would keep sending events.
        if (disposables != null) {
            disposables.clear();
        }
        disposables = new CompositeDisposable();
        //过滤频道
        disposables.addAll(CoreManager.getDefault().register(ChannelOffEvent.class)
                        .subscribe(new Consumer<ChannelOffEvent>() {
                            @Override
                            public void accept(final ChannelOffEvent offEvent) throws Exception {
                                releaseChannel();
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(SubChannelInfoUpdateEvent.class).filter(new Predicate<SubChannelInfoUpdateEvent>() {
                            @Override
                            public boolean test(SubChannelInfoUpdateEvent subChannelInfoUpdateEvent) throws Exception {
                                ChannelInfo currChannelInfo = subChannelInfoUpdateEvent.getChannelInfo();
                                return currChannelInfo != null && currChannelInfo.topSid == sid;
                            }
                        })
                        .subscribe(new Consumer<SubChannelInfoUpdateEvent>() {
                            @Override
                            public void accept(final SubChannelInfoUpdateEvent subChannelInfoUpdateEvent) throws Exception {
                                ChannelInfo currChannelInfo = subChannelInfoUpdateEvent.getChannelInfo();
                                if (listener != null && currChannelInfo != null) {
                                    JSONObject channelJson = new JSONObject();
                                    channelJson.put("sid", String.valueOf(currChannelInfo.topSid));
                                    channelJson.put("subsid", String.valueOf(currChannelInfo.subSid));
                                    listener.sendEvent(EventConstants.SUB_CHANNEL_CHANGED, channelJson);
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(ChannelTipsEvent.class)
                        .subscribe(new Consumer<ChannelTipsEvent>() {
                            @Override
                            public void accept(final ChannelTipsEvent channelTipsEvent) throws Exception {
                                ChannelInfo currChannel = channelTipsEvent.getChannelInfo();
                                if (currChannel != null && currChannel.topSid == sid) {
                                    queryMicStateTime();
                                }

                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(SwitchChannelErrorEvent.class).filter(new Predicate<SwitchChannelErrorEvent>() {
                            @Override
                            public boolean test(SwitchChannelErrorEvent switchChannelErrorEvent) throws Exception {
                                ChannelInfo currChannelInfo = switchChannelErrorEvent.getChannelInfo();
                                return currChannelInfo != null && currChannelInfo.topSid == sid;
                            }
                        })
                        .subscribe(new Consumer<SwitchChannelErrorEvent>() {
                            @Override
                            public void accept(final SwitchChannelErrorEvent switchChannelErrorEvent) throws Exception {
                                if (switchChannelErrorEvent.getError() != null && listener != null) {
                                    CoreError coreError = switchChannelErrorEvent.getError();
                                    listener.sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_1, coreError.message));
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(SwitchChannelEvent.class)
                        .subscribe(new Consumer<SwitchChannelEvent>() {
                            @Override
                            public void accept(final SwitchChannelEvent switchChannelEvent) throws Exception {
                                CoreError coreError = switchChannelEvent.getError();
                                if (coreError != null && coreError.code != 19) {
                                    sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_1, coreError.message));
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(MaiXuUidListEvent.class)
                        .subscribe(new Consumer<MaiXuUidListEvent>() {
                            @Override
                            public void accept(final MaiXuUidListEvent maiXuUidListEvent) throws Exception {
                                if (listener != null) {
                                    List<Long> uidList = maiXuUidListEvent.getUidList();
                                    if (uidList != null) {
                                        JSONArray uidJsonArray = new JSONArray();
                                        for (Long uid : uidList) {
                                            JSONObject uidJsonObject = new JSONObject();
                                            uidJsonObject.put("uid", String.valueOf(uid));
                                            uidJsonArray.put(uidJsonObject);
                                        }
                                        JSONObject returnUidListJsonObject = new JSONObject();
                                        returnUidListJsonObject.put("uidlist", uidJsonArray);
                                        listener.sendEvent(EventConstants.MAI_XU_CHANGED, returnUidListJsonObject);
                                    }
                                }

                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(ChangeSubChannelSuccessEvent.class)
                        .subscribe(new Consumer<ChangeSubChannelSuccessEvent>() {
                            @Override
                            public void accept(final ChangeSubChannelSuccessEvent changeSubChannelSuccessEvent) throws Exception {
                                ChannelInfo currChannelInfo = changeSubChannelSuccessEvent.getChannelInfo();
                                if (currChannelInfo != null) {
                                    channelInfo = currChannelInfo;
                                    if (currChannelInfo.topSid == sid && currChannelInfo.subSid != subSid) {
                                        JSONObject channelJson = new JSONObject();
                                        channelJson.put("sid", String.valueOf(currChannelInfo.topSid));
                                        channelJson.put("subsid", String.valueOf(currChannelInfo.subSid));
                                        sendEvent(EventConstants.SUB_CHANNEL_CHANGED, channelJson);
                                    } else if (currChannelInfo.topSid != sid) {
                                        sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_4, "进入了其他频道"));
                                    }
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(MicrophoneOffEvent.class)
                        .subscribe(new Consumer<MicrophoneOffEvent>() {
                            @Override
                            public void accept(final MicrophoneOffEvent microphoneOffEvent) throws Exception {
                                ChannelInfo channelInfo = microphoneOffEvent.getChannelInfo();
                                if (channelInfo != null && channelInfo.topSid == sid) {
                                    ChannelModule.this.micOff = microphoneOffEvent.isMicOff();
                                    reportMicState(microphoneOffEvent.getMicTime());
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(UpdateMyRoleEvent.class)
                        .subscribe(new Consumer<UpdateMyRoleEvent>() {
                            @Override
                            public void accept(final UpdateMyRoleEvent updateMyRoleEvent) throws Exception {
                                ChannelInfo channelInfo = updateMyRoleEvent.getChannelInfo();
                                if (channelInfo != null && channelInfo.topSid == sid) {
                                    ChannelModule.this.channelInfo = channelInfo;
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(SubmicResultTipsEvent.class)
                        .filter(new Predicate<SubmicResultTipsEvent>() {
                            @Override
                            public boolean test(final SubmicResultTipsEvent submicResultTipsEvent) throws Exception {
                                return submicResultTipsEvent.getChannelInfo() != null && submicResultTipsEvent.getChannelInfo().topSid == sid;
                            }
                        })
                        .subscribe(new Consumer<SubmicResultTipsEvent>() {
                            @Override
                            public void accept(final SubmicResultTipsEvent submicResultTipsEvent) throws Exception {
                                if (listener != null) {
                                    listener.sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_2, "加入麦序失败"));
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(MicTimeEvent.class)
                        .subscribe(new Consumer<MicTimeEvent>() {
                            @Override
                            public void accept(final MicTimeEvent micTimeEvent) throws Exception {
                                ChannelInfo channelInfo = micTimeEvent.getChannelInfo();
                                if (channelInfo != null && channelInfo.topSid == sid) {
                                    reportMicState(micTimeEvent.getMicTime());
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(MultiLoginEvent.class).subscribe(new Consumer<MultiLoginEvent>() {
                            @Override
                            public void accept(final MultiLoginEvent multiLoginEvent) throws Exception {
                                sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_6, "在另一台终端登录"));
                            }
                        }, ErrorHandlers.logError(TAG)),
                CoreManager.getDefault().register(CurrentMultiKickEvent.class)
                        .subscribe(new Consumer<CurrentMultiKickEvent>() {
                            @Override
                            public void accept(final CurrentMultiKickEvent event) throws Exception {
                                if (listener != null) {
                                    final ChannelVerifyEntity verifyEntity = event.getVerifyEntity();
                                    listener.showDialog("你在其他设备上已登录频道，是否确认手机端进入频道，并将其他设备踢出频道？", new DialogListener() {
                                        @Override
                                        public void onPositiveButtonClicked() {
                                            Logger.info(TAG, "onCurrentMultiKick onOk et.sid = ");
                                            com.yymobile.core.CoreManager.getChannelCore().joinChannelWithVerify(verifyEntity.getSid(), 0, verifyEntity, "3", null);
                                        }

                                        @Override
                                        public void onNeutralButtonClicked() {
                                        }

                                        @Override
                                        public void onNegativeButtonClicked() {
                                            Logger.debug(TAG, "onNegativeButtonClicked");
                                            leaveChannel();
                                        }
                                    });
                                }
                            }
                        }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(QuitChannelEvent.class).subscribe(new Consumer<QuitChannelEvent>() {
                            @Override
                            public void accept(final QuitChannelEvent quitChannelEvent) throws Exception {
                                sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_3, ""));
                            }
                        }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(LeaveChannelEvent.class).subscribe(new Consumer<LeaveChannelEvent>() {
                    @Override
                    public void accept(final LeaveChannelEvent leaveChannelEvent) throws Exception {
                        sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_1, ""));
                    }
                }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(SwitchChannelExceptionEvent.class).subscribe(new Consumer<SwitchChannelExceptionEvent>() {
                    @Override
                    public void accept(final SwitchChannelExceptionEvent switchChannelExceptionEvent) throws Exception {
                        if (switchChannelExceptionEvent.getSid() == sid) {
                            sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_5, "被其他频道挤出"));
                        }
                    }
                }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(SwitchChannelSuccessEvent.class).subscribe(new Consumer<SwitchChannelSuccessEvent>() {
                    @Override
                    public void accept(final SwitchChannelSuccessEvent switchChannelSucEvent) throws Exception {
                        sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_7, "已经进入了其他频道"));
                    }
                }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(ForbidJoinChannelEvent.class).subscribe(new Consumer<ForbidJoinChannelEvent>() {
                    @Override
                    public void accept(final ForbidJoinChannelEvent forbidJoinChannelEvent) throws Exception {
                        sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_5, "已经被踢出频道"));
                    }
                }, ErrorHandlers.logError(TAG)),
                jsEventBus.register(OpenPubToAnchorEvent.class).subscribe(new Consumer<OpenPubToAnchorEvent>() {
                    @Override
                    public void accept(final OpenPubToAnchorEvent openPubToAnchorEvent) throws Exception {
                        PubOperate pubOperate = openPubToAnchorEvent.getOperate();
                        if (pubOperate.getOperateType() == BannedInputCmd.TYPE) {
                            BannedInputCmd bannedInputCmd = (BannedInputCmd) pubOperate;
                            if (bannedInputCmd.getUid() == LoginUtil.getUid()) {
                                reportMicState(0);
                            }
                        }
                    }
                }, ErrorHandlers.logError(TAG))
        );
    }


    /**
     * Nulling the field after clear makes repeat calls harmless, and lets the next subscribeEvents
     * start from a new container.
     */
    private void unsubscribeAll() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }


    /**
     * APP离开频道
     */
    final void leaveChannel() {
        // Leaves whatever channel BaseChannelCore is in. It is used by releaseChannel, the kick
        // dialog's negative button and leaveChannelMethod.
        com.yymobile.core.CoreManager.getCore(BaseChannelCore.class).leaveChannel();
    }

    /**
     * APP加入频道
     */
    private void joinChannel(final long sid, final long subSid) {
        // Subscriptions go in before the join request, so events raised by the join itself reach
        // the handlers.
        subscribeEvents(sid, subSid);
        ChannelInfo cInfo = com.yymobile.core.CoreManager.getChannelCore().getCurrentChannelInfo();
        // A join is requested only when the app is not already in exactly this sid/subSid. For
        // example, if the app is in 100/2, a request for 100/2 only resets subscriptions, while
        // 100/3 calls joinChannel.
        if (cInfo == null || cInfo.topSid != sid || cInfo.subSid != subSid) {
            com.yymobile.core.CoreManager.getChannelCore().joinChannel(sid, subSid, "", null);
        }
    }

    /**
     * 开启麦克风（暂为空实现）
     */
    private void openMic() {
    }

    /**
     * 关闭麦克风（暂为空实现）
     */
    private void closeMic() {
    }

    /**
     * APP发送Js消息
     */
    final void sendEvent(final String fieldName, final JSONObject data) {
        // Events are dropped silently when no listener was given.
        if (listener != null) {
            listener.sendEvent(fieldName, data);
        }
    }

    /**
     * 查询上麦时间
     */
    final void queryMicStateTime() {
        // Pulls the current mic time from the channel core, then reports it the same way
        // event-driven updates do.
        long time = com.yymobile.core.CoreManager.getChannelCore().getMicTime();
        reportMicState(time);
    }


    /**
     * APP上报麦状态
     */
    final void reportMicState(long time) {
        long currUid = LoginUtil.getUid();
        long firstMicUid = com.yymobile.core.CoreManager.getChannelCore().getFirstMicUid();
        boolean isFreeMicType = firstMicUid == 0;
        int micState = 0;
        if (!micOff) {
            micState = 1;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("maixuState", micState);
            jsonObject.put("maixuTime", isFreeMicType ? 0 : time);
        } catch (JSONException e) {

        }

        sendEvent(EventConstants.MIC_STATE_CHANGED, jsonObject);

        // openMic is chosen only when the state is 1, the logged-in user is the first mic uid, and
        // the core does not report the mic as disabled; every other case goes to closeMic.
        if (micState == 1 && firstMicUid == currUid) {
            if (!com.yymobile.core.CoreManager.getChannelCore().isMicDisabled()) {
                openMic();
                return;
            }
        }
        closeMic();

    }
    /******************************************* api method start *******************************************/
    /**
     * 打开或关闭语音通道
     * <p>
     * 参数： <br>
     * .enable 是否开启语音通道，1：开启， 0：关闭
     * </p>
     * 返回值: 字符串  ok or error
     */
    public IApiModule.IApiMethod switchVoiceMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.SWITCH_VOICE;
        }

        // Results by input: null params invoke the callback with the quoted "error" and return
        // "error". A non-empty enable returns "ok", and any value except "0" enables voice. A
        // missing or empty enable returns "param error". A parse failure is logged and falls
        // through to "error". Only the null case uses the callback.
        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            //get param
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "switchVoice param = " + params);
            }
            if (params != null) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String enable = jsonObject.optString("enable");
                    if (!TextUtils.isEmpty(enable)) {
                        MediaCore mediaCore = com.yymobile.core.CoreManager.getMediaCore();
                        if (mediaCore != null) {
                            // The "ok" result is returned even when getMediaCore() gives null and
                            // nothing is switched.
                            mediaCore.setVoiceEnabled(!enable.equals("0"));
                        }
                        return JsonUtil.toJson("ok");
                    }
                    return JsonUtil.toJson("param error");
                } catch (Throwable e) {
                    //ignore error
                    Logger.error(TAG, "switchVoice error=" + e);
                }
            } else {
                if (callBack != null) {
                    callBack.invokeCallback("'" + JsonUtil.toJson("error") + "'");
                }
                return JsonUtil.toJson("error");
            }
            return JsonUtil.toJson("error");
        }
    };

    /**
     * 获取当前频道的子频道信息。
     * <p>
     * 返回结果： <br>
     * subsid 子频道号
     * </p>
     */
    public IApiModule.IApiMethod getChannelInfoMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.GET_CHANNEL_INFO;
        }

        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            ChannelInfo cInfo = com.yymobile.core.CoreManager.getChannelCore().getCurrentChannelInfo();
            // The reply is single-quoted JSON with subsid as a string. For example, subSid 123
            // gives '{"subsid":"123"}'; outside any channel it is "0".
            String result = String.format(Locale.CHINA, "'{\"subsid\":\"%s\"}'", cInfo == null ? 0 : cInfo.subSid);
            // callBack is used without a null check, and the same string is both passed to it and
            // returned.
            callBack.invokeCallback(result);
            return result;
        }
    };

    /**
     * 申请上麦
     */
    public IApiModule.IApiMethod joinMaixuMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.JOIN_MAIXU;
        }

        // The disabled-mic warning does not stop the request. joinMicQueue is still called and the
        // callback reports code 0 at once; later results arrive as SubmicResultTipsEvent (code 2)
        // or MaiXuUidListEvent.
        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            if (channelInfo != null && channelInfo.isDisableMic) {
                sendEvent(EventConstants.ERROR_INFO, errorObject(EventConstants.ERROR_CODE_2, "当前模式不能说话"));
            }
            com.yymobile.core.CoreManager.getChannelCore().joinMicQueue();
            callBack.invokeCallback(formatResult(0, ""));
            return null;
        }
    };

    /**
     * 打开麦克风
     */
    public IApiModule.IApiMethod openMicMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.OPEN_MIC;
        }

        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            // The callback reports code 0 right after openMic returns.
            openMic();
            callBack.invokeCallback(formatResult(0, ""));
            return null;
        }
    };

    /**
     * 关闭麦克风
     */
    public IApiModule.IApiMethod closeMicMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.CLOSE_MIC;
        }

        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            // The callback reports code 0 right after closeMic returns.
            closeMic();
            callBack.invokeCallback(formatResult(0, ""));
            return null;
        }
    };

    /**
     * 查询上麦时间
     */
    public IApiModule.IApiMethod getMicStateTimeMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.GET_MIC_STATE_TIME;
        }

        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            // Nothing is returned or passed to the callback; the result reaches the page only as a
            // micStateChanged event through the listener.
            queryMicStateTime();
            return null;
        }
    };

    /**
     * 进入新的频道
     */
    public IApiModule.IApiMethod joinChannelMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.JOIN_CHANNEL;
        }

        // Empty params do nothing. Missing or unparsable ids fall back to 0L through ParseUtil.
        // With sid 0, topSid stays 0, so releaseChannel later skips. JSON errors are only logged,
        // and no callback is made.
        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            Logger.debug(TAG, "method=%s,param=%s", methodName(), params);
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    long sid = ParseUtil.parseLong(jsonObject.optString("sid"), 0L);
                    long subsid = ParseUtil.parseLong(jsonObject.optString("subsid"), 0L);
                    joinChannel(sid, subsid);
                } catch (JSONException e) {
                    Logger.debug(TAG, "%s", e.getMessage());
                }
            }
            return null;
        }
    };

    /**
     * 离开当前频道
     */
    public IApiModule.IApiMethod leaveChannelMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return JsMethodNames.LEAVE_CHANNEL;
        }

        @Override
        public String invoke(String params, IApiModule.IJsCallback callBack, Context context) {
            // Only the channel is left. Subscriptions and topSid stay as they are until
            // onEventUnBind or the next joinChannel, and the callback reports code 0 right away.
            leaveChannel();
            callBack.invokeCallback(formatResult(0, ""));
            return null;
        }
    };
    /******************************************* api method end *******************************************/
}
