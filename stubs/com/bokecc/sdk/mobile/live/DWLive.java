package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.logging.LogHelper;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: a live
 * room. The vendor's room service is not here, so the room is a plain stand-in:
 * - login checks the room id and viewer name passed, asks the API stand-in for the room
 *   (HttpUtil.STANDIN_SERVICE "room") and answers with the room's template type, set by the system
 *   property bokecc.live.templateType ("1" to "6", default "1"), and its intro as description;
 * - the room's video goes to the player stand-in from the stream address of that answer; without
 *   one, the live has not started;
 * - chat messages sent come back to the room's listener, and later listeners get them as history.
 * Events are sent on the main thread.
 */
public class DWLive {

    public enum PlayStatus {
        PLAYING,
        PREPARING
    }

    private static final DWLive INSTANCE = new DWLive();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ChatMessage> history = new ArrayList<ChatMessage>();
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;
    private String streamUrl;
    private DWLiveListener liveListener;
    private Context context;
    private DocView docView;
    private DWLivePlayer player;
    private Surface surface;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.loginListener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getViewerName())) {
            login(listener, info, null);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject room;
                try {
                    room = HttpUtil.standinData("room", info.getRoomId(), null);
                } catch (JSONException e) {
                    room = null;
                }
                login(listener, info, room);
            }
        });
    }

    /** Answers the login on the main thread, from the service's data of the room (null when it failed). */
    private void login(final DWLiveLoginListener listener, final LoginInfo info, final JSONObject data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getViewerName())) {
                    LogHelper.getInstance().writeLog("直播间登录失败，房间号或昵称为空");
                    listener.onException(new DWLiveException(ErrorCode.PROCESS_FAIL, "参数错误"));
                    return;
                }
                if (data == null) {
                    listener.onException(new DWLiveException(ErrorCode.NETWORK_ERROR, "网络异常"));
                    return;
                }
                if (data.optInt("code") != 1) {
                    listener.onException(new DWLiveException(ErrorCode.PROCESS_FAIL, data.optString("msg")));
                    return;
                }
                RoomInfo room = new RoomInfo();
                room.setDesc(data.optString("intro"));
                roomInfo = room;
                streamUrl = data.optString("streamUrl");
                TemplateInfo templateInfo = new TemplateInfo();
                templateInfo.setType(System.getProperty("bokecc.live.templateType", "1"));
                LogHelper.getInstance().writeLog("直播间登录成功 " + info.getRoomId());
                listener.onLogin(templateInfo, new Viewer(), room, new PublishInfo());
            }
        });
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.liveListener = listener;
        this.context = context;
        this.docView = docView;
        this.player = player;
    }

    /** Starts the room's video on the surface, or reports that the live has not started. */
    public void start(Surface surface) {
        final DWLiveListener listener = liveListener;
        if (player == null || loginInfo == null) {
            return;
        }
        this.surface = surface;
        player.setSurface(surface);
        final boolean live = !TextUtils.isEmpty(streamUrl);
        final List<ChatMessage> messages = new ArrayList<ChatMessage>(history);
        // The room's status comes first; the stream is prepared after it, as it arrives later
        // over the network.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitFinished(1, Collections.singletonList(new QualityInfo()));
                    listener.onLiveStatus(live ? PlayStatus.PLAYING : PlayStatus.PREPARING);
                    listener.onHistoryChatMessage(new ArrayList<ChatMessage>(messages));
                }
                if (live) {
                    try {
                        player.reset();
                        player.setDataSource(streamUrl);
                        player.prepareAsync();
                    } catch (IOException e) {
                        sendException(new DWLiveException(ErrorCode.NETWORK_ERROR, "网络异常"));
                    }
                }
            }
        });
    }

    /** The room has one play source, so a change restarts the same stream. */
    public void changePlaySource(int index) {
        if (player != null && player.isPlaying()) {
            player.stop();
            start(surface);
        }
    }

    public void sendPublicChatMsg(String msg) {
        if (loginInfo == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final ChatMessage message = new ChatMessage();
        message.setUserName(loginInfo.getViewerName());
        message.setAvatar("");
        message.setMessage(msg);
        history.add(message);
        final DWLiveListener listener = liveListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPublicChatMessage(message);
                }
            }
        });
    }

    private void sendException(final DWLiveException exception) {
        final DWLiveListener listener = liveListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onException(exception);
                }
            }
        });
    }

    public void onDestroy() {
        if (player != null) {
            player.stop();
        }
        player = null;
        liveListener = null;
        loginListener = null;
        docView = null;
        context = null;
    }
}
