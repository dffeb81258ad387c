/*
 * Abstract Android service that owns one player and ties it to audio focus, a media session and a
 * client callback. onCreate builds the AudioFocusManager and MediaSessionManager, picks
 * VitamioPlayer or SystemAudioPlayer from PlayerSettings, wires PlayerServiceListener to it, and
 * then runs the subclass hooks setupPlayer and initPlaylist. Player events come back through that
 * listener, while session commands and action intents arrive through MediaSessionCallback and
 * onStartCommand. Subclasses supply the binder, playlist, history store and the MusicPlayCallback
 * that events are forwarded to.
 */
package com.obdera.musicplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import app.animation.UrlHelper;
import playback.history.PlayHistory;
import playback.player.BasePlayer;
import playback.player.SystemAudioPlayer;
import playback.player.VitamioPlayer;
import player.callback.PlayHistoryListener;
import player.callback.PlayerCallback;
import player.settings.PlayerSettings;

public abstract class DLMusicPlayService extends Service {


    /**
     * Package-private fields are read and changed directly by PlayerServiceListener.
     */
    AudioFocusManager audioFocus;
    private PlayerCallback playerListener;
    /**
     * Position to seek to once the player reports ready. PlayerServiceListener.onReady applies it
     * and resets it to 0, so set it before playSong.
     */
    int startPosition;
    BasePlayer player = null;
    PlayHistory currentSong;

    MediaSessionManager sessionManager;

    public DLMusicPlayService() {
        startPosition = 0;
        // The listener is built here, before onCreate, so it already exists when onCreate hands it
        // to the player.
        playerListener = new PlayerServiceListener(this);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            player.pause();
            if(getPlayCallback()!=null){
                getPlayCallback().onPaused();
            }
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
            if(getPlayCallback()!=null){
                // Resuming reports onBuffering to the callback, not a separate playing event.
                getPlayCallback().onBuffering();
            }
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            if(getPlayCallback()!=null){
                getPlayCallback().onStop();
            }
            // clearState and the session release run only when a player exists.
            clearState();
            if (sessionManager != null) {
                sessionManager.releaseSession();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return createBinder(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Service","onCreate: " + getClass().getSimpleName());
        audioFocus = new AudioFocusManager(this);
        sessionManager = new MediaSessionManager(this);
        if (PlayerSettings.getInstance().isSpeedPlayer()){
            // The player is chosen once per service instance, so a changed setting takes effect
            // only when the service is created again.
            player = new VitamioPlayer(this);
        } else {
            player = new SystemAudioPlayer(this);
        }
        // The listener and history store are attached before the subclass hooks run, so those
        // hooks see a fully wired player.
        player.setEventListener(playerListener);
        player.setHistoryStore(getPlayerListener());
        setupPlayer();
        initPlaylist();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        // audioFocus is assigned in onCreate, so this relies on onCreate having run.
        audioFocus.abandonFocus();
        try {
            if (sessionManager != null) {
                sessionManager.releaseSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearState();
        releaseResources();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are ignored. START_NOT_STICKY tells the system not to recreate
        // the service to redeliver commands after killing it.
        if (intent == null || intent.getAction() == null)
            return START_NOT_STICKY;
        String action = intent.getAction();
        switch (action) {
            case "DLMUSIC.ACTION_MEDIA_PLAY_PAUSE":
                if (player != null) {
                    if (player.isPlaying()) {
                        pause();
                    } else if (player.prepared) {
                        resume();
                    }
                }
                break;

            case "DLMUSIC.ACTION_MEDIA_NEXT":
                playNext();
                break;

            case "DLMUSIC.ACTION_MEDIA_PREVIOUS":
                playPrevious();
                break;
        }
        return START_NOT_STICKY;
    }

    public void setStartPosition(int position) {
        this.startPosition = position;
    }

    public void playSong(PlayHistory song) {

        // currentSong is recorded even when there is no player, and before the subclass hook
        // onPlaySong runs.
        currentSong = song;
        if (player == null) {
            return;
        }
        onPlaySong(song);
        // The session is created on the first play, with later calls returning early, and is given
        // the song's metadata and state before playback starts.
        sessionManager.createSession();
        sessionManager.updateMetadata(song);
        sessionManager.updatePlaybackState();
        if (song != null) {
            // getTitle supplies the play address, and one without "http" goes through
            // UrlHelper.toMobileUrl first. An empty address reports onError with code 404 instead
            // of playing.
            String url = song.getTitle();
            if (!song.isFinished()) {
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("http"))
                        url = UrlHelper.toMobileUrl(url, "");
                    player.play(this, song.getPosition(), url);
                } else {
                    if (getPlayCallback() != null)
                        getPlayCallback().onError(404, "音频地址为空，播放失败");
                }
            } else {
                //播放的是听完啦
                song.setPosition(4);
                player.play(this, song.getPosition(), url);
            }
        }
    }

    public PlayHistory getCurrentSong() {
        return currentSong;
    }

    public void seekTo(int pos) {
        if (player != null) {
            player.seekTo(pos);
            if (sessionManager != null) {
                sessionManager.updatePlaybackState();
            }
        }
    }

    public int getTotalDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public abstract void notifySongChanged(PlayHistory song);

    /**
     * 配置PlayService
     * @return IBinder
     */
    public abstract IBinder createBinder(Intent intent);

    /**
     * 支持播放历史记录
     * @return PlayHistoryListener
     */
    public abstract PlayHistoryListener getPlayerListener();

    /**
     * 初始化播放器
     */
    public abstract void setupPlayer();


    /**
     * 播放对应内容
     * @param song 历史播放记录
     */
    public abstract void onPlaySong(PlayHistory song);


    /**
     * 释放Service所有资源
     */
    public abstract void releaseResources();



    /**
     * 添加播放列表
     */
    public abstract void initPlaylist();

    /**
     * 播放下一首
     */
    public abstract void playNext();

    /**
     * 播放上一首
     */
    public abstract void playPrevious();

    /**
     * 清除播放状态
     */
    public abstract void clearState();

    public abstract MusicPlayCallback getPlayCallback();






}
