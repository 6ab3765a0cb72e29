package com.yy.mobile.sdkwrapper.yylive;

import com.yy.mobile.CoreManager;
import com.yy.mobile.plugin.main.events.ChangeSubChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.MaiXuUidListEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.SubChannelInfoUpdateEvent;
import com.yy.mobile.plugin.main.events.SubmicResultTipsEvent;
import com.yy.mobile.sdkwrapper.yylive.event.QuitChannelEvent;
import com.yymobile.core.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live SDK and the live server behind it (both outside this project). It keeps
 * each channel's mic queue, whose head holds the first mic for {@link #MIC_TURN_SECONDS}, and
 * answers a join, a leave and a mic-queue join with the events the app listens to, made from the
 * request: on the app's bus ({@code CoreManager.getDefault()}) and, for the SDK's own events, on
 * the bus handed to {@link EventHandler#initEventHandler}.
 */
public final class YYLiveSdk {
    public static final YYLiveSdk INSTANCE = new YYLiveSdk();

    /** How long the head of a mic queue holds the first mic. */
    private static final long MIC_TURN_SECONDS = 300;

    private final EventHandler eventHandler = new EventHandler();
    private final Map<Long, List<Long>> micQueues = new HashMap<>();
    /** When the head of each channel's queue got the first mic, in ms. */
    private final Map<Long, Long> micStarts = new HashMap<>();

    private YYLiveSdk() {
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    /** Joins the (sub) channel and answers that the user is now in it. */
    public void joinChannel(long sid, long subSid) {
        ChannelInfo channel = new ChannelInfo(sid, subSid);
        CoreManager.getDefault().post(new ChangeSubChannelSuccessEvent(channel));
        CoreManager.getDefault().post(new SubChannelInfoUpdateEvent(channel));
    }

    /** Leaves the channel and its mic queue (the next uid then holds the first mic). */
    public void leaveChannel(long sid, long uid) {
        synchronized (this) {
            List<Long> queue = micQueues.get(sid);
            if (queue != null && !queue.isEmpty() && queue.get(0) == uid) {
                micStarts.put(sid, System.currentTimeMillis());
            }
            if (queue != null) {
                queue.remove(Long.valueOf(uid));
            }
        }
        eventHandler.post(new QuitChannelEvent());
    }

    /**
     * Puts uid at the end of the channel's mic queue, once, and answers the queue; a uid that
     * finds the queue empty gets the first mic, answered with its mic time. Refused for a user who
     * is not signed in or not in a channel.
     */
    public void joinMicQueue(ChannelInfo channel, long uid) {
        if (uid == 0 || channel.topSid == 0) {
            CoreManager.getDefault().post(new SubmicResultTipsEvent(channel));
            return;
        }
        List<Long> uids;
        boolean gotMic = false;
        synchronized (this) {
            List<Long> queue = micQueues.get(channel.topSid);
            if (queue == null) {
                queue = new ArrayList<>();
                micQueues.put(channel.topSid, queue);
            }
            if (!queue.contains(uid)) {
                queue.add(uid);
                gotMic = queue.size() == 1;
                if (gotMic) {
                    micStarts.put(channel.topSid, System.currentTimeMillis());
                }
            }
            uids = new ArrayList<>(queue);
        }
        CoreManager.getDefault().post(new MaiXuUidListEvent(uids));
        if (gotMic) {
            CoreManager.getDefault().post(new MicTimeEvent(channel, getMicTime(channel.topSid)));
        }
    }

    /** The uid holding the first mic of the channel, 0 when its queue is empty. */
    public synchronized long getTopMicUid(long sid) {
        List<Long> queue = micQueues.get(sid);
        return queue == null || queue.isEmpty() ? 0 : queue.get(0);
    }

    /** The seconds left to the holder of the first mic, 0 when nobody holds it. */
    public synchronized long getMicTime(long sid) {
        Long start = micStarts.get(sid);
        if (start == null || getTopMicUid(sid) == 0) {
            return 0;
        }
        return Math.max(0, MIC_TURN_SECONDS - (System.currentTimeMillis() - start) / 1000);
    }

    /** Hands the SDK's own events to the bus it was given. */
    public static final class EventHandler {
        private volatile CoreManager bus;

        private EventHandler() {
        }

        public void initEventHandler(CoreManager bus) {
            this.bus = bus;
        }

        public void release() {
            bus = null;
        }

        /** Posts an event of the SDK on the bus it was given; none is posted while released. */
        public void post(Object event) {
            CoreManager target = bus;
            if (target != null) {
                target.post(event);
            }
        }
    }
}
