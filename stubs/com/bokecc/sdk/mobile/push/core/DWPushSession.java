/*
 * Login and start each send a form POST on a background thread, and the listener classes of this
 * package get the answer on that thread, not on the main one. start picks the requested node, or
 * the one at recommendIndex when the index is out of range, then asks for a live id and connects
 * the room socket if an address is set. startPush begins streaming; if no open result arrives
 * within 10 s, the offline timing starts, and a network-quality task runs every 5 s. The static
 * login fields and the package-visible flags are shared with those helpers, and stop cancels every
 * timer, closes the socket and ends the heartbeat.
 */
package com.bokecc.sdk.mobile.push.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.bokecc.sdk.mobile.push.DWPushEngine;
import com.bokecc.sdk.mobile.push.core.listener.OnChatMessageListener;
import com.bokecc.sdk.mobile.push.core.listener.OnConfigMessageListener;
import com.bokecc.sdk.mobile.push.core.listener.OnCustomMessageListener;
import com.bokecc.sdk.mobile.push.core.listener.OnLoginStatusListener;
import com.bokecc.sdk.mobile.push.core.listener.OnPushStatusListener;
import com.bokecc.sdk.mobile.push.core.listener.OnRoomListener;
import com.bokecc.sdk.mobile.push.core.service.HeartBeatIntentService;
import com.bokecc.sdk.mobile.push.entity.PushLoginInfo;
import com.bokecc.sdk.mobile.push.entity.RtmpNode;
import com.bokecc.sdk.mobile.push.entity.SpeedRtmpNode;
import com.bokecc.sdk.mobile.push.exception.DWPushException;
import com.bokecc.sdk.mobile.push.network.DWPushHttpStatusListener;
import com.bokecc.sdk.mobile.push.tools.DWRtmpNodeTool;
import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.socket.client.Socket;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in
 * the tree (the tasks, runnables and callbacks of this package): the publisher's live session.
 * The vendor's service is not here; its addresses are system properties: bokecc.push.loginUrl and
 * bokecc.push.liveIdUrl (form POSTs answered with the JSON JsonUtil reads) and bokecc.push.socketUrl
 * (the room's socket.io address). The camera streamer is the plain {@link PushStreamer} stand-in.
 */
public class DWPushSession {

    static final String TAG = "DWPushSession";
    private static final String HEARTBEAT_URL = "http://zeus.csslcloud.net/api/live/heartbeat";
    private static final DWPushSession INSTANCE = new DWPushSession();

    static PushLoginInfo loginInfo;
    static ArrayList<SpeedRtmpNode> speedRtmpNodes = new ArrayList<SpeedRtmpNode>();
    static String publisherId;
    static String publisherName;
    static String selfUserId = "";

    final Handler handler = new Handler(Looper.getMainLooper());
    final Handler mainHandler = handler;
    Context mContext;
    OnPushStatusListener statusListener;
    OnConfigMessageListener configListener;
    OnChatMessageListener chatListener;
    OnCustomMessageListener customMessageListener;
    OnRoomListener roomListener;
    final PushStreamer pushStreamer = new PushStreamer();
    final PushStreamer streamingClient = pushStreamer;
    final DWPushConfig pushConfig = new DWPushConfig();
    com.bokecc.sdk.mobile.push.filter.videofilter.DWVideoFilter videoFilter;
    RtmpNode selectedNode;
    Thread liveIdRequest;
    String liveId;
    int recommendIndex;
    final Map<String, String> userNameMap = new HashMap<String, String>();
    HashMap<String, String> heartBeatParam = new HashMap<String, String>();
    Timer connectTimeoutTimer;
    Timer reconnectTimer;
    Timer heartBeatTimer;
    private Timer taskTimer;
    private Socket socket;
    /** 0 idle, 1 closed, 2 pushing. */
    int connectStatus;
    /** 1 before the heartbeat starts, 2 after. */
    int liveState = 1;
    int closeCode = -1;
    int reconnectTime;
    long shortTimeoutElapsed;
    long longTimeoutElapsed;
    boolean connected;
    boolean reconnecting;
    boolean openResultReceived;
    boolean failureNotified;
    boolean restartHeartBeat;
    boolean stopped;
    boolean paused;
    int whiteLevel;
    int pinkLevel;
    int skinBlurLevel;
    float volumeScale = 1.0f;

    private DWPushSession() {
        pushStreamer.setConnectionListener(new ConnectionStateListener(this));
    }

    public static DWPushSession getInstance() {
        return INSTANCE;
    }

    public void login(Context context, String roomId, String userId, String password, OnLoginStatusListener listener) {
        mContext = context.getApplicationContext();
        DWPushEngine.getInstance().init(mContext);
        selfUserId = userId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("password", password);
        heartBeatParam.put("roomid", roomId);
        heartBeatParam.put("userid", userId);
        post(System.getProperty("bokecc.push.loginUrl"), params, new LoginResponseListener(this, listener));
    }

    void startSpeedTest(final OnLoginStatusListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DWRtmpNodeTool.testSpeed(new SpeedTestListener(DWPushSession.this, listener));
            }
        }, "push-speed-test").start();
    }

    public ArrayList<SpeedRtmpNode> getSpeedRtmpNodes() {
        return speedRtmpNodes;
    }

    /** Asks the service for a live id on the node chosen (or the recommended one), then pushes. */
    public void start(int nodeIndex, OnConfigMessageListener configListener, OnPushStatusListener statusListener) {
        this.configListener = configListener;
        this.statusListener = statusListener;
        if (loginInfo == null || loginInfo.getRtmpNodes().isEmpty()) {
            if (configListener != null) {
                configListener.onFailed("未登录");
            }
            return;
        }
        int index = nodeIndex >= 0 && nodeIndex < loginInfo.getRtmpNodes().size() ? nodeIndex : recommendIndex;
        selectedNode = loginInfo.getRtmpNodes().get(index);
        stopped = false;
        paused = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("publisherid", publisherId);
        liveIdRequest = post(System.getProperty("bokecc.push.liveIdUrl"), params, new LiveIdRequestListener(this));
        String socketUrl = System.getProperty("bokecc.push.socketUrl");
        if (socketUrl != null && socketUrl.length() > 0) {
            socket = PushSocketManager.getInstance().createSocket(socketUrl);
            if (socket != null) {
                PushSocketManager.getInstance().connect(new ConnectionEventListener(this));
            }
        }
    }

    void startPush() {
        openResultReceived = false;
        failureNotified = false;
        connectStatus = 2;
        pushStreamer.startStreaming(pushConfig.pushUrl);
        cancel(connectTimeoutTimer);
        connectTimeoutTimer = new Timer();
        connectTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!openResultReceived) {
                    startTiming(1);
                }
            }
        }, 10000);
        cancel(taskTimer);
        taskTimer = new Timer();
        taskTimer.schedule(new NetworkQualityTask(this), 5000, 5000);
    }

    void restartStreaming() {
        pushStreamer.startStreaming(pushConfig.pushUrl);
    }

    void reconnect() {
        reconnectTime++;
        handler.post(new ReconnectRunnable(this));
    }

    /** Checks the connection every 5 s; type 1 gives up after 10 s offline, type 2 after 50 s. */
    void startTiming(int type) {
        cancel(heartBeatTimer);
        shortTimeoutElapsed = 0;
        longTimeoutElapsed = 0;
        heartBeatTimer = new Timer();
        heartBeatTimer.schedule(new HeartBeatTimeoutTask(this, type == 1 ? 1 : 2), 5000, 5000);
    }

    void handlePrivateMessage(String message, boolean isMine) {
        mainHandler.post(new PrivateMessageRunnable(this, message, isMine));
    }

    void bindChatEvents() {
        if (socket != null) {
            socket.on("chat_message", new PublicMessageCallback(this));
            socket.on("private_chat", new PrivateChatCallback(this));
            socket.on("private_chat_self", new PrivateChatSelfCallback(this));
        }
    }

    void bindRoomEvents() {
        if (socket != null) {
            socket.on("room_user_count", new RoomUserCountCallback(this));
            socket.on("publish_stream", new PublishStreamCallback(this));
        }
    }

    void bindCustomEvents() {
        if (socket != null) {
            socket.on("custom_message", new CustomMessageCallback(this));
        }
    }

    /** The room reported a change of the publish state; the push state is reported again. */
    void notifyObservers() {
        if (statusListener != null && connected) {
            statusListener.onSuccessed();
        }
    }

    public void setChatListener(OnChatMessageListener listener) {
        this.chatListener = listener;
    }

    public void setCustomMessageListener(OnCustomMessageListener listener) {
        this.customMessageListener = listener;
    }

    public void setRoomListener(OnRoomListener listener) {
        this.roomListener = listener;
    }

    public TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        return new SurfaceTextureCallback(this);
    }

    public void setBeauty(int white, int pink, int skinBlur) {
        whiteLevel = white;
        pinkLevel = pink;
        skinBlurLevel = skinBlur;
        new Timer().schedule(new BeautyUpdateTask(this), 0);
    }

    public void setVolume(float scale) {
        volumeScale = scale;
        new Timer().schedule(new VolumeUpdateTask(this), 0);
    }

    public void setWatermark(Bitmap icon, Rect rect) {
        new Timer().schedule(new WatermarkUpdateTask(this, icon, rect), 0);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        stopped = true;
        connectStatus = 1;
        closeCode = 0;
        pushStreamer.stopStreaming();
        cancel(connectTimeoutTimer);
        cancel(reconnectTimer);
        cancel(heartBeatTimer);
        cancel(taskTimer);
        connectTimeoutTimer = null;
        reconnectTimer = null;
        heartBeatTimer = null;
        taskTimer = null;
        PushSocketManager.getInstance().shutdown();
        socket = null;
        if (mContext != null) {
            HeartBeatIntentService.stopActionHeartBeat(mContext);
        }
        liveState = 1;
    }

    private static void cancel(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** A form POST on its own thread; the answer goes to the listener on that thread. */
    private static Thread post(final String url, final Map<String, String> params, final DWPushHttpStatusListener listener) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (url == null || url.length() == 0) {
                    listener.onFailed(-1, "服务地址未设置");
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        listener.onFailed(code, "HTTP " + code);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        data.write(buffer, 0, count);
                    }
                    in.close();
                    listener.onSuccessed(data.toString("UTF-8"));
                } catch (IOException e) {
                    LogUtil.e(TAG, "request failed " + e.getMessage());
                    listener.onFailed(-1, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "push-request");
        thread.start();
        return thread;
    }
}
