/*
 * Plays course audio in a background service through one static LibVLC player: either streamed
 * course points grouped into chapters, or downloaded files from external storage. onStartCommand
 * picks the mode, saves it in the "musicplay" preferences and calls play or localplay on a worker
 * thread. Both prepare the source through MediaServer, then start playback and an ongoing
 * notification once it is prepared. Notification buttons send ACTION_BUTTON broadcasts, and their
 * ButtonId makes ButtonBroadcastReceiver step, toggle or close playback. Focus loss pauses, a
 * dropped connection stops a stream and Wi-Fi restores it, and MusicPlayBinder exposes position,
 * length and track name.
 */
package com.talrivel.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.calvelia.sdk.MediaServer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talrivel.application.DemoApplication;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.talvivel.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.LocalSpUtils;
import com.talrivel.utils.NetWorkUtils;
import com.talrivel.utils.SpUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class
MusicPlayService extends Service {
    /**
     * Action shared by every notification button intent and by the filter that
     * ButtonBroadcastReceiver is registered with in onCreate; the ButtonId extra tells the buttons
     * apart.
     */
    private static final String ACTION_BUTTON = "com.notifications.intent.action.ButtonClick";
    /**
     * Static so that the static seekto and isPlaying can reach it. play and localplay replace it;
     * it is null before the first track and after case 5 of the receiver.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The LibVLC instance of mediaPlayer, released with it when play() or localplay() replaces it.
     */
    private static LibVLC mLibVLC;
    /**
     * Chapters for streamed mode, each holding child points, indexed by current_groupPosition and
     * current_childPosition.
     */
    private List<EntityCourse> courseKpoints;
    private MusicPlayBinder musicPlayBinder;
    /**
     * Last known playback time in milliseconds. It is refreshed on every player event and before
     * previous or next, and sent as the endPlayTime of a play-history record.
     */
    private long endPlayTime;
    /**
     * Name of the current track; static and returned by MusicPlayBinder.current_playName.
     */
    private static String creent_play_name;
    private String creent_teacher_name;
    /**
     * Service's own play flag. It is set when playback starts or resumes, and cleared on pause,
     * prepare error, focus loss or network loss. It chooses the notification icon and which way
     * the play/pause button goes.
     */
    private boolean isPlay;
    /**
     * Indices of the streamed track. initNotify reads these fields rather than play's arguments,
     * so every shown caller sets them before calling play.
     */
    private int current_groupPosition;
    private int current_childPosition;
    private AudioManager mAudioMgr;
    /**
     * Index of the last chapter, courseKpoints.size() - 1, set on each stream start; next wraps to
     * chapter 0 after it.
     */
    private int GROUP_MAX_INDEX;
    /**
     * Index of the last downloaded file, set on each local start; with three files it is 2.
     */
    private int LOCAL_MAX_INDEX;
    private ButtonBroadcastReceiver buttonBroadcastReceiver;
    /**
     * Course id, point id and point name of the streamed track, captured in play and reported by
     * addPlayHistory when the user leaves the track.
     */
    private int courseId;
    private int kpointId;
    private String kpointName;
    private static MusicPlayService musicPlayService;
    /**
     * Mode of the last start command; the receivers read its copy in the "musicplay" preferences
     * instead.
     */
    private boolean islocal;
    private List<OwnDownloadInfo> ownDownloadInfos;
    /**
     * Index into ownDownloadInfos of the local file. localplay reads this field, so it must be set
     * before the call.
     */
    private int list_postion;
    private NotificationManager mNotificationManager;
    /**
     * Read from the "userId" preferences on each start command, 0 when absent, and sent with play
     * history.
     */
    private int userId;
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    /**
     * Stream position in milliseconds saved when the connection drops, and restored by the event
     * listener after the restart.
     */
    private int lastPaustime;
    /**
     * Set when a dropped connection stops the stream; a Wi-Fi reconnect restarts playback only
     * while it is set.
     */
    private boolean isNetError = false;
    /**
     * Set just before the reconnect restart so the next player events restore lastPaustime and
     * rare; both flags clear once the seek is made.
     */
    private boolean isFristNetError = false;
    /**
     * Playback rate saved on disconnect, reapplied after the restart because play resets the rate
     * to 1.
     */
    private float rare;
    /**
     * Set only by a stream start command, so only the first track resumes at its stored end time;
     * previous, next and reconnect restarts leave it false.
     */
    private boolean mContinue = false;
    /**
     * Returns the static musicPlayService, constructing one on the first call while the field is
     * still null.
     */
    public static MusicPlayService getInstence() {
        if (musicPlayService == null) {
            musicPlayService = new MusicPlayService();
        }
        return musicPlayService;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Creates the binder once and hands the same one to every client.
        if (musicPlayBinder == null) {
            musicPlayBinder = new MusicPlayBinder();
        }
        return musicPlayBinder;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Focus is requested on the calling thread before the worker starts the new track.
        requestAudioFocus();
        userId = getSharedPreferences("userId", MODE_PRIVATE).getInt("userId", 0);
        // Reading the lists and starting playback run on a new thread. Any exception there, such
        // as a missing list extra or an empty list, is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    islocal = intent.getBooleanExtra("islocal", false);
                    // commit writes the mode at once, so the focus and network receivers, which
                    // read this preference rather than the field, see the new mode.
                    getSharedPreferences("musicplay", MODE_PRIVATE).edit().putBoolean("islocal", islocal).commit();
                    if (islocal) {
                        ownDownloadInfos = (List<OwnDownloadInfo>) intent.getSerializableExtra("ownDownloadInfos");
                        LOCAL_MAX_INDEX = ownDownloadInfos.size() - 1;
                        list_postion = intent.getIntExtra("list_postion", 0);
                        localplay(list_postion);
                        // Clears the stored stream state, since one mode is kept at a time; the
                        // stream branch clears the local store in turn.
                        SpUtils.clear(getApplicationContext());
                    } else {
                        if (mediaPlayer != null) {
                            // Captures the old player's time before play replaces it.
                            endPlayTime = mediaPlayer.getTime();
                        }
                        // Makes the event listener seek the first track to the end time stored in
                        // its entity.
                        mContinue = true;
                        courseKpoints = (List<EntityCourse>) intent.getSerializableExtra("entity");
                        current_childPosition = intent.getIntExtra("childPosition", 0);
                        current_groupPosition = intent.getIntExtra("groupPosition", 0);
                        Log.i("lalatest", current_groupPosition + "....收...." + current_childPosition);
                        GROUP_MAX_INDEX = courseKpoints.size() - 1;
                        play(current_groupPosition, current_childPosition);
                        LocalSpUtils.clear(getApplicationContext());
                    }
                } catch (Exception e) {
                    Log.i("wualalla", "run: " + e.toString());
                }

            }

        }).start();

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * 注册通知栏按钮和网络监听的广播
     */
    @Override
    public void onCreate() {
        if (buttonBroadcastReceiver == null) {
            buttonBroadcastReceiver = new ButtonBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_BUTTON);
        registerReceiver(buttonBroadcastReceiver, intentFilter);
        // 注册广播
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        final NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, filter);
        super.onCreate();
    }

    public boolean islocal() {
        return islocal;
    }

    /**
     * Switches streamed playback to the given chapter and point. It records the ids for play
     * history, saves both indices in SpUtils, replaces the player and asks MediaServer for the
     * stream. It returns before any audio starts; playback begins in the prepared callback.
     */
    public void play(final int groupPosition, final int childPosition) {
        requestAudioFocus();
        Log.i("lalatest", groupPosition + "....播放完毕服务...." + childPosition);
        courseId = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getCourseId();
        kpointId = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getId();
        kpointName = courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getName();
        SpUtils.put("groupPosition", groupPosition);
        SpUtils.put("childPosition", childPosition);
        // The previous player is stopped and released with its LibVLC before a new one is
        // created, so only one static player exists at a time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mLibVLC.release();
            mediaPlayer = null;
        }
        MediaServer.setDebugMode(false);
        // Created with the application context and kept in mLibVLC so that the next replacement
        // can release it.
        final LibVLC libVLC = mLibVLC = new LibVLC(DemoApplication.getContext());
        mediaPlayer = new org.videolan.libvlc.MediaPlayer(libVLC);
        // Prepares the entry's videourl as a network stream. The result arrives through the
        // JSONObject callback, so the String variant stays empty.
        MediaServer.prepareNetworkStreamAsync(courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getVideourl(), false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(String url) {
            }

            @Override
            public void onPrepared(JSONObject params) {
                try {
                    // The playable address is the mp3_audio_url field of the prepared params. A
                    // missing field throws and is caught below, leaving the new player without
                    // media.
                    mediaPlayer.setMedia(new Media(libVLC, Uri.parse(params.getString("mp3_audio_url"))));
                    mediaPlayer.play();
                    isPlay = true;
                    // Each new stream starts at normal rate; after a reconnect the listener
                    // reapplies the saved rate.
                    mediaPlayer.setRate(1);
                    mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
                        @Override
                        public void onEvent(MediaPlayer.Event event) {

                            // Reconnect restore reapplies the rate on each event. The seek waits
                            // until the player reports more than 100 ms, so it lands after
                            // playback has begun. Example: a stream dropped at 95000 ms at rate
                            // 1.5 restarts at rate 1.5 and jumps to 95000.
                            if (isFristNetError) {
                                mediaPlayer.setRate(rare);
                                if (mediaPlayer.getTime() > 100) {
                                    mediaPlayer.setTime(lastPaustime);
                                    isNetError = false;
                                    isFristNetError = false;
                                }
                            }
                            // Resume on a stream start: once past 100 ms, the player seeks to the
                            // point's stored end time. A value that is not an integer is ignored
                            // and playback stays where it is. The flag clears either way, so the
                            // seek happens once.
                            if (mContinue) {
                                if (mediaPlayer.getTime() > 100) {
                                    try {
                                        mediaPlayer.setTime(Integer.parseInt(courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getEndPlayTime()));
                                    } catch (Exception e) {

                                    }
                                    mContinue = false;
                                    Log.i("wualalla", "onEvent: 继续播放" + courseKpoints.get(groupPosition).getChildKpoints().get(childPosition).getEndPlayTime());
                                }
                            }
                            // Every event refreshes endPlayTime, and case 5 of the receiver
                            // reports this value without reading the player.
                            endPlayTime = mediaPlayer.getTime();
                        }
                    });
                    // The notification appears once the stream is set up, showing the stop image
                    // since isPlay was just set.
                    initNotify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A failed preparation leaves the new player without media and marks playback
                // stopped.
                isPlay = false;
            }
        });
    }

    /**
     * Moves a playing stream or file to postions milliseconds; a paused or missing player ignores
     * the call.
     */
    public static void seekto(int postions) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setTime(postions);
            }
        }
    }

    /**
     * Asks the player rather than the isPlay flag, so it is false with no player and while paused
     * or preparing.
     */
    public boolean isPlay() {
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    /**
     * Builds the stream notification from the current chapter and point, and posts it as id 0,
     * replacing any earlier notification from either mode. The current_* fields must point to a
     * valid entry when it runs.
     */
    private void initNotify() {
        creent_play_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getName();
        creent_teacher_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getTeacherName();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notifycation_layout);
        if (isPlay) {
            remoteViews.setImageViewResource(R.id.play_notify, R.mipmap.stop_notify);
        } else {
            remoteViews.setImageViewResource(R.id.play_notify, R.mipmap.play_notify);
        }
        remoteViews.setImageViewResource(R.id.notify_icon, R.drawable.logo);
        remoteViews.setTextViewText(R.id.notify_text, creent_play_name);
        // One intent is reused for all three buttons. The distinct request codes 1, 2 and 3 keep
        // three separate PendingIntents, so FLAG_UPDATE_CURRENT updates each one's ButtonId
        // without overwriting the others.
        Intent buttonIntent = new Intent(ACTION_BUTTON);
        /* 上一首按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.BUTTON_PREV_ID);
        /* 这里加了广播，所及INTENT的必须用getBroadcast方法 */
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.pre_song, intent_prev);

        /* 播放/暂停 按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.BUTTON_PALY_ID);
        /* 按钮的唯一标识码为2 */
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.play_notify, intent_paly);

        /* 下一首 按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.BUTTON_NEXT_ID);
        /* 按钮的唯一标识码为3 */
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.next_song, intent_next);


        Notification.Builder builderMain = new Notification.Builder(getApplicationContext());
        builderMain.setSmallIcon(R.drawable.logo)
                .setContent(remoteViews)
                .setOngoing(true);
        // Ongoing keeps the notification from being swiped away; cases 5 and 6 of the receiver
        // cancel id 0 instead.
        mNotificationManager.notify(0, builderMain.build());
    }


    /**
     * Same notification for downloaded files, named from ownDownloadInfos at list_postion and
     * wired to the local button ids.
     */
    private void initLocalNotify() {
        creent_play_name = ownDownloadInfos.get(list_postion).getCourseName();
        creent_teacher_name = ownDownloadInfos.get(list_postion).getTeacherName();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notifycation_layout);
        // Unlike the stream version, the play image is set only when a player exists; otherwise
        // the layout's own image stays.
        if (isPlay) {
            remoteViews.setImageViewResource(R.id.play_notify, R.mipmap.stop_notify);
        } else if (mediaPlayer != null) {
            remoteViews.setImageViewResource(R.id.play_notify, R.mipmap.play_notify);
        }
        remoteViews.setImageViewResource(R.id.notify_icon, R.drawable.logo);
        remoteViews.setTextViewText(R.id.notify_text, creent_play_name);
        // Request codes 11, 22 and 33 keep these PendingIntents apart from the stream buttons'
        // ones. FLAG_CANCEL_CURRENT replaces any existing one with a fresh intent carrying the
        // current ButtonId.
        Intent buttonIntent = new Intent(ACTION_BUTTON);
        /* 上一首按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.LOCAL_BUTTON_PREV_ID);
        /* 这里加了广播，所及INTENT的必须用getBroadcast方法 */
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 11, buttonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.pre_song, intent_prev);

        /* 播放/暂停 按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.LOCAL_BUTTON_PALY_ID);
        /* 按钮的唯一标识码为22 */
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 22, buttonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.play_notify, intent_paly);

        /* 下一首 按钮 */
        buttonIntent.putExtra("ButtonId", ServiceConstant.LOCAL_BUTTON_NEXT_ID);
        /* 按钮的唯一标识码为33 */
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 33, buttonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.next_song, intent_next);


        Notification.Builder builderMain = new Notification.Builder(getApplicationContext());
        builderMain.setSmallIcon(R.drawable.logo)
                .setContent(remoteViews)
                .setOngoing(true);
        mNotificationManager.notify(0, builderMain.build());
    }

    /**
     * Static counterpart of isPlay() for callers without the service instance; false whenever
     * mediaPlayer is null.
     */
    public static boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        } else {
            return mediaPlayer.isPlaying();
        }
    }

    /**
     * Plays the downloaded file at list_postion; every shown caller sets that field to the same
     * index it passes. MediaServer prepares the file, and playback and the local notification
     * start in the String callback.
     */
    public void localplay(int postion) {
        requestAudioFocus();
        String url = ownDownloadInfos.get(list_postion).getUrl();
        // Playing or paused, the old player is stopped and released with its LibVLC.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mLibVLC.release();
        }
        // The file is looked up in a fixed folder under external storage, named by the entry's
        // url.
        String uri = Environment.getExternalStorageDirectory().getPath() + "/96krd/" + url;
        MediaServer.setDebugMode(false);
        // Created with the service context and kept in mLibVLC so that the next track can release
        // it.
        final LibVLC libVLC = mLibVLC = new LibVLC(MusicPlayService.this);
        mediaPlayer = new org.videolan.libvlc.MediaPlayer(libVLC);
        MediaServer.prepareLocalFileAsync(uri, 3, 10, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(String url) {
                try {

                    // Plays the address MediaServer returns for the file rather than the raw path.
                    mediaPlayer.setMedia(new Media(libVLC, Uri.parse(url)));
                    mediaPlayer.setRate(1);
                    mediaPlayer.play();
                    isPlay = true;
                    initLocalNotify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(JSONObject params) {
            }

            @Override
            public void onError() {
                isPlay = false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("wulala", "onUnbind: ");
        return super.onUnbind(intent);
    }

    /**
     * Handles ACTION_BUTTON broadcasts by ButtonId. Stream cases move through courseKpoints and
     * report history, and local cases move through ownDownloadInfos. Each step or toggle refreshes
     * the notification or sends a "dealay" broadcast carrying a refreshcode.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_BUTTON)) {
                int buttonId = intent.getIntExtra("ButtonId", 0);
                switch (buttonId) {
                    case ServiceConstant.BUTTON_PREV_ID:
                        if (mediaPlayer != null) {
                            // Takes the live time, so the history record holds the exact position
                            // before play replaces the player.
                            endPlayTime = mediaPlayer.getTime();
                        }
                        addPlayHistory(userId, courseId, kpointId, kpointName, String.valueOf(endPlayTime), "AUDIO");
                        // Previous stays in the chapter when it can. At a chapter's first point it
                        // goes to the first point of the chapter before, and (0,0) goes to the
                        // first point of the last chapter. Example with three chapters: (2,3) goes
                        // to (2,2), (2,0) to (1,0), and (0,0) to (2,0).
                        if (current_groupPosition != 0) {
                            if (current_childPosition != 0) {
                                current_childPosition = current_childPosition - 1;
                            } else {
                                current_groupPosition = current_groupPosition - 1;
                                current_childPosition = 0;
                            }
                        } else if (current_childPosition == 0) {
                            current_groupPosition = courseKpoints.size() - 1;
                        } else {
                            current_childPosition = current_childPosition - 1;
                        }
                        play(current_groupPosition, current_childPosition);
                        creent_play_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getName();
                        creent_teacher_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getTeacherName();
                        // Stores the new track name, teacher and indices in SpUtils under the
                        // cureent_ keys before broadcasting refreshcode 1.
                        SpUtils.put("cureent_play_name", creent_play_name);
                        SpUtils.put("cureent_teacher_name", creent_teacher_name);
                        SpUtils.put("cureent_play_groupPosition", current_groupPosition);
                        SpUtils.put("cureent_play_childPosition", current_childPosition);
                        Intent intent_dealay = new Intent();
                        intent_dealay.setAction("dealay");
                        intent_dealay.putExtra("refreshcode", 1);
                        sendBroadcast(intent_dealay);
                        break;
                    // Case 4 takes the same path. Without a network it does nothing. Otherwise it
                    // pauses and gives up focus, or takes focus and resumes an existing player,
                    // and then redraws the notification.
                    case ServiceConstant.BUTTON_PALY_ID:
                    case 4: {
                        if (NetWorkUtils.isNetworkAvailable(DemoApplication.getContext())) {
                            if (isPlay) {
                                mediaPlayer.pause();
                                isPlay = false;
                                abandonAudioFocus();
                            } else {
                                        if (mediaPlayer != null) {
                                            requestAudioFocus();
                                            mediaPlayer.play();
                                            isPlay = true;
                                        }

                            }

                            //发送通知刷新状态
                            initNotify();
                        }
                    }
                    break;
                    case ServiceConstant.BUTTON_NEXT_ID:
                        if (mediaPlayer != null) {
                            endPlayTime = mediaPlayer.getTime();
                        }
                        addPlayHistory(userId, courseId, kpointId, kpointName, String.valueOf(endPlayTime), "AUDIO");
                        // Next moves to the following point in the chapter, then to the first
                        // point of the following chapter, and from the last point of the last
                        // chapter back to (0,0). Example with chapters of 2, 3 and 1 points: (0,1)
                        // goes to (1,0), (1,1) to (1,2), and (2,0) to (0,0).
                        if (current_groupPosition < GROUP_MAX_INDEX) {
                            if (courseKpoints.get(current_groupPosition).getChildKpoints().size() - 1 > current_childPosition) {
                                current_childPosition = current_childPosition + 1;
                            } else {
                                current_groupPosition = current_groupPosition + 1;
                                current_childPosition = 0;
                            }
                        } else {
                            if (current_groupPosition == GROUP_MAX_INDEX) {
                                if (current_childPosition < courseKpoints.get(GROUP_MAX_INDEX).getChildKpoints().size() - 1) {
                                    current_childPosition = current_childPosition + 1;
                                } else {
                                    current_childPosition = 0;
                                    current_groupPosition = 0;
                                }
                            }
                        }
                        play(current_groupPosition, current_childPosition);
                        creent_play_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getName();
                        creent_teacher_name = courseKpoints.get(current_groupPosition).getChildKpoints().get(current_childPosition).getTeacherName();
                        // Stores the new track name, teacher and indices in SpUtils before
                        // broadcasting refreshcode 3.
                        SpUtils.put("cureent_play_name", creent_play_name);
                        SpUtils.put("cureent_teacher_name", creent_teacher_name);
                        SpUtils.put("cureent_play_groupPosition", current_groupPosition);
                        SpUtils.put("cureent_play_childPosition", current_childPosition);
                        Intent intent1 = new Intent();
                        intent1.setAction("dealay");
                        intent1.putExtra("refreshcode", 3);
                        sendBroadcast(intent1);
                        break;
                    // Case 5 closes playback. It reports the last endPlayTime recorded by the
                    // event listener, then stops the player and drops the reference. It also
                    // cancels the notification, detaches the service from the application, clears
                    // both stored states and gives up focus.
                    case 5:
                        addPlayHistory(userId, courseId, kpointId, kpointName, String.valueOf(endPlayTime), "AUDIO");
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();

                        }
                        mediaPlayer = null;
                        if (mNotificationManager != null) {
                            mNotificationManager.cancel(0);
                        }
                        DemoApplication.getInstance().setMusicPlayService(null);
                        SpUtils.clear(getApplicationContext());
                        LocalSpUtils.clear(getApplicationContext());
                        abandonAudioFocus();
                        break;
                    // Case 6 only removes the notification and leaves playback as it is.
                    case 6:
                        mNotificationManager.cancel(0);
                        break;
                    case ServiceConstant.LOCAL_BUTTON_PREV_ID:
                        // Previous wraps from the first file to the last; with three files, 0 goes
                        // to 2.
                        if (list_postion != 0) {
                            list_postion = list_postion - 1;
                        } else {
                            list_postion = ownDownloadInfos.size() - 1;
                        }
                        Log.i("wulalaaaaaa", "onReceive: " + list_postion);
                        localplay(list_postion);
                        creent_play_name = ownDownloadInfos.get(list_postion).getCourseName();
                        creent_teacher_name = ownDownloadInfos.get(list_postion).getTeacherName();
                        // Stores the new file's name, teacher and index in LocalSpUtils before
                        // broadcasting refreshcode 11.
                        LocalSpUtils.put("cureent_play_name", creent_play_name);
                        LocalSpUtils.put("cureent_teacher_name", creent_teacher_name);
                        LocalSpUtils.put("list_postion", list_postion);
                        Intent intent2 = new Intent();
                        intent2.setAction("dealay");
                        intent2.putExtra("refreshcode", 11);
                        sendBroadcast(intent2);
                        break;
                    // Case 44 shares this path. Unlike the stream toggle, there is no network
                    // check here.
                    case ServiceConstant.LOCAL_BUTTON_PALY_ID:
                    case 44:
                        if (isPlay) {
                            mediaPlayer.pause();
                            abandonAudioFocus();
                            isPlay = false;
                        } else {
                            if (mediaPlayer != null) {
                                requestAudioFocus();
                                mediaPlayer.play();
                                isPlay = true;
                            }
                        }
                        //发送通知刷新状态
                        initLocalNotify();
                        break;
                    case ServiceConstant.LOCAL_BUTTON_NEXT_ID:
                        // Next wraps from LOCAL_MAX_INDEX to 0; with three files, 2 goes to 0. The
                        // name, teacher and index are then stored in LocalSpUtils, and refreshcode
                        // 33 is broadcast.
                        if (list_postion < LOCAL_MAX_INDEX) {
                            list_postion = list_postion + 1;
                        } else {
                            list_postion = 0;
                        }
                        localplay(list_postion);
                        creent_play_name = ownDownloadInfos.get(list_postion).getCourseName();
                        creent_teacher_name = ownDownloadInfos.get(list_postion).getTeacherName();
                        LocalSpUtils.put("cureent_play_name", creent_play_name);
                        LocalSpUtils.put("cureent_teacher_name", creent_teacher_name);
                        LocalSpUtils.put("list_postion", list_postion);
                        Intent intent3 = new Intent();
                        intent3.setAction("dealay");
                        intent3.putExtra("refreshcode", 33);
                        sendBroadcast(intent3);
                        break;
                }
            }
        }
    }

    /**
     * Gives bound clients the playback time and the media length in milliseconds, cast to int and
     * 0 when no player exists, plus the current track name.
     */
    public class MusicPlayBinder extends Binder {
        public int currentpostion() {
            return mediaPlayer == null ? 0 : (int) mediaPlayer.getTime();
        }

        public int totalpostion() {
            return mediaPlayer == null ? 0 : (int) mediaPlayer.getLength();
        }

        public String current_playName() {
            return creent_play_name;
        }
    }


    /**
     * 音频焦点
     */
    @SuppressLint("NewApi")
    private void requestAudioFocus() {
        // Runs only above API level 7 (ECLAIR_MR1). The AudioManager is fetched lazily, and focus
        // is requested as a lasting GAIN on the music stream. A refusal is only logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (mAudioMgr == null)
                mAudioMgr = (AudioManager) DemoApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioMgr != null) {
                Log.i("wulalalala", "Request audio focus");
                int ret = mAudioMgr.requestAudioFocus(mAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                    Log.i("wulalalala", "request audio focus fail. " + ret);
            }
        }
    }


    /**
     * abandon audio focus
     */
    @SuppressLint("NewApi")
    private void abandonAudioFocus() {
        // Clearing mAudioMgr after abandoning makes the next requestAudioFocus fetch it again;
        // with no manager held, the call does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 && mAudioMgr != null) {
            Log.i("wulalalala", "Abandon audio focus");
            mAudioMgr.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioMgr = null;
        }
    }

    /**
     * Only a permanent AUDIOFOCUS_LOSS is handled; transient losses and gains leave playback
     * unchanged. On loss the player is paused. The mode stored in preferences, falling back to the
     * field, then picks the notification to redraw and the broadcast to send: "audio_focus" for
     * files, or "nonetwork" with netcode 1 for streams.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                Log.i("wulalalal", "onAudioFocusChange: 失去焦点");
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                isPlay = false;
                boolean islocal = getSharedPreferences("musicplay", MODE_PRIVATE).getBoolean("islocal", MusicPlayService.this.islocal);
                if (islocal) {
                    initLocalNotify();
                    //通知页面刷新
                    Intent intent_net = new Intent();
                    intent_net.setAction("audio_focus");
                    intent_net.putExtra("netcode", 1);
                    sendBroadcast(intent_net);
                } else {
                    initNotify();
                    Intent intent_net = new Intent();
                    intent_net.setAction("nonetwork");
                    intent_net.putExtra("netcode", 1);
                    sendBroadcast(intent_net);
                }

            }
        }
    };

    /**
     * Posts one play-history record to Address.ADDPLAYHISTORY asynchronously and returns at once.
     * A failed request is ignored, and a successful reply is parsed into PublicEntity without
     * further action.
     */
    public void addPlayHistory(final int userId,
                               final int courseId,
                               final int kpointId,
                               final String kpointName,
                               final String endPlayTime,
                               final String type) {
        final RequestParams requestParams = new RequestParams();
        requestParams.put("userId", userId);
        requestParams.put("courseId", courseId);
        requestParams.put("kpointId", kpointId);
        requestParams.put("kpointName", kpointName);
        requestParams.put("endPlayTime", endPlayTime);
        requestParams.put("type", type);
        Log.i("wulalal", "addPlayHistory: " + Address.ADDPLAYHISTORY + requestParams.toString());
        asyncHttpClient.post(Address.ADDPLAYHISTORY, requestParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                PublicEntity publicEntity = JSON.parseObject(responseString, PublicEntity.class);
                if (publicEntity.isSuccess()) {

                }
            }
        });
    }

    /**
     * Watches connectivity changes, stopping a stream when the connection goes and restarting it
     * when Wi-Fi returns; it never stops or restarts a downloaded file.
     */
    class NetworkConnectChangedReceiver extends BroadcastReceiver {

        /**
         * 获取连接类型
         */
        private String getConnectionType(int type) {
            String connType = "";
            if (type == ConnectivityManager.TYPE_MOBILE) {
                connType = "3G网络数据";
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                connType = "WIFI网络";
            }
            return connType;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 这个监听wifi的打开与关闭，与wifi的连接无关
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        break;
                }
            }
            // 这个监听wifi的连接状态即是否连上了一个有效无线路由
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    if (isConnected) {
                    }
                }
            }
            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭。.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Acts on the NetworkInfo carried by the connectivity broadcast; without one the
                // event is ignored.
                NetworkInfo info = (NetworkInfo) intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    // Connected and available goes to the restore path; any other state, including
                    // connected but unavailable, goes to the stop path below.
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                        // Only a Wi-Fi connection restarts streaming, and only after a network
                        // error. A mobile-data connection does not trigger a restart.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            // The mode comes from preferences, defaulting to streamed when unset.
                            boolean aBoolean = getSharedPreferences("musicplay", MODE_PRIVATE).getBoolean("islocal", false);
                            //wifi连接
                            if (!aBoolean) {
                                if(mediaPlayer!=null) {
                                    // Only a stream stopped by a disconnect restarts; the first
                                    // event after the restart restores the saved position and rate.
                                    if (isNetError) {
                                        isFristNetError = true;
                                        play(current_groupPosition, current_childPosition);
                                    }
                                }
                            }
                            // Any Wi-Fi connection sends netcode 2, in either mode, whether or not
                            // a restart happened.
                            Intent intent_net = new Intent();
                            intent_net.setAction("nonetwork");
                            intent_net.putExtra("netcode", 2);
                            sendBroadcast(intent_net);
                        }
                    } else {
                        // Here the stream is stopped rather than paused, and its time and rate are
                        // saved for the restart. The notification is then redrawn with the play
                        // image and netcode 1 is broadcast. In local mode or with no player,
                        // nothing happens.
                        boolean aBoolean = getSharedPreferences("musicplay", MODE_PRIVATE).getBoolean("islocal", false);
                        //提示用户无网络
                        if (!aBoolean) {
                            if (mediaPlayer != null) {
                                lastPaustime = (int) mediaPlayer.getTime();
                                rare = mediaPlayer.getRate();
                                isNetError = true;
                                mediaPlayer.stop();
                                isPlay = false;
                                initNotify();
                                Intent intent_net = new Intent();
                                intent_net.setAction("nonetwork");
                                intent_net.putExtra("netcode", 1);
                                sendBroadcast(intent_net);
                            }
                        }
                    }
                }
            }
        }
    }

}
