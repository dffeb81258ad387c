/*
 * startLogin and start hand their work to one single-thread executor as ReplayLoginTask and
 * PlaybackStartTask, while listener events and WebView scripts are posted to the main looper.
 * getReplayMetas gives the fetched track to ReplayMainInfoHandler, takes the drawings from
 * ReplayDrawHandler and reports the page list and onInitFinished. It then restarts a one-second
 * DocDataTimerTask timer and clears drawnUpTo, so drawing starts over. The speed field outlives
 * the player: setSpeed stores it, and getRePlayUrlAndPrepare applies it to each newly prepared
 * player.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.webkit.WebView;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.LogHelper;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.data.ReplayChatQAHandler;
import com.bokecc.sdk.mobile.live.replay.data.ReplayDrawHandler;
import com.bokecc.sdk.mobile.live.replay.data.ReplayMainInfoHandler;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDraw;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.socket.client.IO;
import io.socket.client.Socket;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * replay of a recorded live. The vendor's service is not here; the API stand-in's data stands for
 * it (HttpUtil.STANDIN_SERVICE, with the room id and the record id):
 * - "room", the room's intro and the recorded video's address, played by the (clock-driven)
 *   player stand-in;
 * - "replay/meta", the document track as JSON {"pageChange":[...], "animation":[...]} (items
 *   with "time" in seconds).
 * System properties, each a String.format pattern taking the room id and the record id, give:
 * - bokecc.replay.drawUrl (optional), the drawings (see ReplayDrawHandler);
 * - bokecc.replay.socketUrl (optional), a socket.io address the replay connects to.
 * Login checks the room id, record id and viewer name, and answers with the template type set by
 * bokecc.replay.templateType (default "1"), the room's intro as description and the document
 * display mode bokecc.replay.displayMode (default 1).
 */
public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    DWLiveReplayLoginListener replayLoginListener;
    DWLiveReplayListener replayListener;
    ReplayLoginInfo loginInfo;
    String sessionId;
    RoomInfo roomInfo;
    private String videoUrl;
    ReplayChatQAHandler replayChatQAHandler;
    ReplayMainInfoHandler replayMainInfoHandler;
    ReplayDrawHandler replayDrawHandler;
    IjkMediaPlayer player;
    DocView docView;
    WebView docWebView;
    private Context context;
    private float speed = 1.0f;
    private Socket socket;
    private Timer docTimer;
    private List<ReplayDraw> draws = new ArrayList<ReplayDraw>();
    private long drawnUpTo = -1;

    private DWLiveReplay() {
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.replayLoginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        EXECUTOR.execute(new ReplayLoginTask(this));
    }

    void login() throws JSONException, DWLiveException {
        ReplayLoginInfo info = loginInfo;
        if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getRecordId())
                || TextUtils.isEmpty(info.getViewerName())) {
            throw new DWLiveException(ErrorCode.PROCESS_FAIL, "参数错误");
        }
        JSONObject data = HttpUtil.standinData("room", info.getRoomId(), info.getRecordId());
        if (data == null) {
            throw new DWLiveException(ErrorCode.NETWORK_ERROR, "网络异常");
        }
        if (data.optInt("code") != 1) {
            throw new DWLiveException(ErrorCode.PROCESS_FAIL, data.optString("msg"));
        }
        videoUrl = data.optString("videoUrl");
        RoomInfo room = new RoomInfo();
        room.setDesc(data.optString("intro"));
        room.setDocumentDisplayMode(Integer.getInteger("bokecc.replay.displayMode", 1));
        roomInfo = room;
        sessionId = UUID.randomUUID().toString();
        final TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.setType(System.getProperty("bokecc.replay.templateType", "1"));
        LogHelper.getInstance().writeLog("回放直播间登录成功 " + info.getRoomId() + "/" + info.getRecordId());
        final DWLiveReplayLoginListener listener = replayLoginListener;
        if (listener != null) {
            listener.onLogin(templateInfo);
        }
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.replayListener = listener;
        this.context = context;
        this.player = player;
        this.docView = docView;
        this.docWebView = docView;
    }

    /** Plays the replay on the surface and starts its document track. */
    public void start(Surface surface) {
        if (player == null) {
            return;
        }
        player.setSurface(surface);
        if (docWebView != null && roomInfo != null) {
            mainHandler.post(new DocWebLoadTask(this));
        }
        EXECUTOR.execute(new PlaybackStartTask(this));
    }

    void initSocketIO() throws URISyntaxException {
        String pattern = System.getProperty("bokecc.replay.socketUrl");
        if (TextUtils.isEmpty(pattern)) {
            return;
        }
        if (socket != null) {
            socket.disconnect();
        }
        socket = IO.socket(String.format(pattern, loginInfo.getRoomId(), loginInfo.getRecordId()));
        socket.on(Socket.EVENT_CONNECT, new SocketConnectListener(this));
        socket.on(Socket.EVENT_DISCONNECT, new SocketDisconnectListener(this));
        socket.on(Socket.EVENT_RECONNECT, new SocketReconnectListener(this));
        socket.connect();
    }

    void getRePlayUrlAndPrepare() throws IOException, DWLiveException {
        if (TextUtils.isEmpty(videoUrl)) {
            throw new DWLiveException(ErrorCode.PROCESS_FAIL, "回放地址为空");
        }
        IjkMediaPlayer current = player;
        if (current == null) {
            return;
        }
        current.setDataSource(videoUrl);
        current.prepareAsync();
        current.setSpeed(speed);
    }

    void getReplayMetas() throws JSONException, IOException {
        JSONObject meta = HttpUtil.standinData("replay/meta", loginInfo.getRoomId(), loginInfo.getRecordId());
        if (meta == null) {
            throw new IOException("replay meta request failed");
        }
        replayMainInfoHandler.parseMainInfo(meta);
        replayDrawHandler.init(loginInfo.getRoomId(), loginInfo.getRecordId(), Integer.MAX_VALUE);
        replayDrawHandler.requestDraw();
        draws = replayDrawHandler.getDraws();
        final ArrayList<ReplayPageInfo> pages = replayMainInfoHandler.getPageInfoList();
        final DWLiveReplayListener listener = replayListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPageInfoList(pages);
                    listener.onInitFinished();
                }
            }
        });
        replayMainInfoHandler.docWebView = docWebView;
        if (docTimer != null) {
            docTimer.cancel();
        }
        drawnUpTo = -1;
        docTimer = new Timer();
        docTimer.schedule(new DocDataTimerTask(this), 1000, 1000);
    }

    /** Shows the document page and drawings due at position (seconds). */
    void showDocData(long position) throws JSONException {
        if (replayMainInfoHandler != null) {
            replayMainInfoHandler.showAt(position);
        }
        // drawnUpTo is the last position drawn, so each tick sends only the drawings whose time is
        // in (drawnUpTo, position]. Moving from 10 to 12 sends the drawings at 11 and 12. A seek
        // back to 5 resets it to -1, and every drawing up to 5 is sent again.
        if (position < drawnUpTo) {
            drawnUpTo = -1;
        }
        final StringBuilder script = new StringBuilder();
        for (ReplayDraw draw : draws) {
            if (draw.getTime() > drawnUpTo && draw.getTime() <= position) {
                script.append("drawPath(").append(new JSONObject(draw.getData())).append(");");
            }
        }
        drawnUpTo = position;
        if (script.length() > 0 && docWebView != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (docWebView != null) {
                        docWebView.loadUrl("javascript:" + script);
                    }
                }
            });
        }
    }

    void sendException(final DWLiveException exception) {
        final DWLiveReplayListener listener = replayListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onException(exception);
                }
            }
        });
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void onDestroy() {
        if (docTimer != null) {
            docTimer.cancel();
            docTimer = null;
        }
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        player = null;
        docView = null;
        docWebView = null;
        replayListener = null;
        context = null;
        sessionId = null;
    }
}
