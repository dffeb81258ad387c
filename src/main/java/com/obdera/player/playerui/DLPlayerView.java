/*
 * Hosts a video surface and drives one media player behind it, while PlayerUiController owns every
 * overlay view. initPlayer inflates the layout, builds the controller, picks SystemAudioPlayer or
 * VitamioMediaPlayer from PlayerSettings, and subscribes to PlayOption events on the main thread.
 * setVideoSource stores the item and calls startMedia. startMedia prepares the player only after
 * the surface callbacks have set surfaceReady and the network rules allow it; otherwise it reposts
 * message 3 through playHandler or has the controller show an error or a network prompt.
 * getStartTime and reportPlayRecord bracket a viewing session, and release reports that session
 * before freeing the player.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.musicplayer.service.DLMusicPlayService;

import app.res.LayoutRes;
import app.res.IdRes;
import app.animation.PlayerEvents;
import player.callback.PlaybackControls;
import player.callback.PlaybackListener;
import player.callback.PlayerCallback;
import player.callback.PlayHistoryCallback;
import player.callback.PlayHistoryListener;
import player.callback.RxBus;
import app.player.BasePlayer;
import app.player.SystemAudioPlayer;
import app.player.VitamioMediaPlayer;
import player.model.PlayHistory;
import player.model.PlayOption;
import player.model.VideoItem;
import player.settings.PlayerSettings;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.CPUUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DLPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    Context context;
    PlaybackListener playerViewListener;
    BasePlayer mediaPlayer;
    public PlayerUiController playerUiController;
    private String tag = "DLPlayerView";
    private AppCompatActivity activity;
    private DLSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private PlayHistoryCallback videoDataListener;
    private PlayHistoryListener historyListener;
    private Subscription subscription;
    /**
     * Holds the position captured at the start of each seek gesture; it stays -1 until
     * setSeekNotice first runs.
     */
    private int seekBasePosition = -1;
    int seekTargetPosition = 0;
    /**
     * Lets startMedia prepare on a non-wifi connection without prompting; release sets it back to
     * false.
     */
    boolean mobileAllowed = false;
    /**
     * Set by surfaceCreated and surfaceChanged and cleared by surfaceDestroyed and release; while
     * it is false, startMedia prepares nothing.
     */
    private boolean surfaceReady = false;
    private String videoUrl = "";
    VideoItem videoSource;
    boolean isSeekable;
    /**
     * startTime and startPosition are in whole seconds. getStartTime fills them and
     * reportPlayRecord copies them into the record; both stay 0 if getStartTime never ran.
     */
    long startTime;
    int startPosition;
    int lastPosition = 0;
    boolean isPaused = false;
    boolean isActive = false;
    DLMusicPlayService musicPlayService;
    Handler playHandler = new ProgressUpdateHandler(this);
    private PlaybackControls playbackControls = new PlaybackControlsListener(this);
    private PlayerCallback stateListener = new PlayerStateListener(this);

    public DLPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    /**
     * Unlike the two-argument constructor, this one does not call initPlayer. The caller must call
     * it before setVideoSource or startMedia, because those use playerUiController and mediaPlayer
     * without null checks.
     */
    public DLPlayerView(Context context) {
        super(context);
    }

    private void subscribeEvents() {
        // PlayOption events are observed on the main thread. The same playbackControls instance
        // that the UI controller holds also receives the surface touches.
        subscription = RxBus.getInstance().toObservable(PlayOption.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayOptionSubscriber(this));
        surfaceView.setSurfaceTouchLisener(playbackControls);
    }

    /**
     * Wall clock and media position are both cut to whole seconds; for example, a position of
     * 95400 gives startPosition 95.
     */
    final void getStartTime() {
        startTime = System.currentTimeMillis() / 1000;
        startPosition = getCurrentPosition() / 1000;
    }

    public void initPlayer(Context context) {
        // The activity is needed for the player's prepare call and for the UI controller, so any
        // other context fails at once with IllegalArgumentException.
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Context must be AppCompatActivity");
        }
        activity = (AppCompatActivity) context;
        this.context = context;
        // Inflation must come before the lookups below, because PlayerUiController searches this
        // view for its overlays.
        View.inflate(context, LayoutRes.payer_base_layout, this);
        surfaceView = (DLSurfaceView) findViewById(IdRes.dl_surfaceView);
        playerUiController = new PlayerUiController(this, surfaceView, activity);
        // Set right after the controller exists, because setPanelView and setControlBar later hand
        // this same reference to the panel and the control bar.
        playerUiController.setTouchListener(playbackControls);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // When isSpeedPlayer is false, SystemAudioPlayer is chosen; when it is true,
        // VitamioMediaPlayer is chosen.
        if (!PlayerSettings.getInstance().isSpeedPlayer()) {
            mediaPlayer = new SystemAudioPlayer(context);
        } else {
            mediaPlayer = new VitamioMediaPlayer(context);
            Vitamio.isInitialized(activity.getApplicationContext());
        }
        mediaPlayer.setPlayerCallback(stateListener);
        // A negative chrominance lets CPUUtils choose the pixel format; a value of 1 sets format
        // 1, and any other non-negative value sets format 4.
        if (PlayerSettings.getInstance().getChrominance() < 0) {
            CPUUtils.setPixelFormat(surfaceHolder);
        } else {
            int scaleType;
            if (PlayerSettings.getInstance().getChrominance() == 1) {
                scaleType = 1;
            } else {
                scaleType = 4;
            }
            surfaceHolder.setFormat(scaleType);
        }
        playerUiController.attachBrightView();
        // Runs last because it uses surfaceView, which is only assigned above.
        subscribeEvents();
    }

    public void setVideoSource(VideoItem videoItem) {
        // The history listener reaches the player only if it was set before this call.
        if (historyListener != null) {
            mediaPlayer.setHistoryListener(historyListener);
        }
        videoSource = videoItem;
        // Index 14 skips the loading message and the paper reset; surfaceCreated and
        // surfaceDestroyed also leave index 14 out.
        if (videoSource.getIndex() != 14) {
            playerUiController.postErrorMessage("视频加载中...");
            playerUiController.hidePaperLayout();
            playerUiController.updatePaperItem();
        }
        playerUiController.postToast(videoSource.getTitle());
        videoUrl = videoItem.getUrl();
        // Both isSelected branches start playback and differ only in logging. An empty URL shows a
        // retryable error and opens the paper layout instead.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (videoSource.isSelected()) {
                startMedia();
            } else {
                Logger.log(tag, "play startMedia");
                startMedia();
            }
        } else {
            playerUiController.showError("视频地址为空，请与客服联系", true);
            Logger.log("EncodeUtil", "视频地址为空");
            playerUiController.showPaperLayout();
            playerUiController.updatePaperItem();
        }
    }

    final void setSeekNotice(float seekFactor) {
        // The base is recorded even when nothing is playing, but the target and the HUD update
        // happen only while playing.
        seekBasePosition = getCurrentPosition();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            Logger.log(tag, "" + seekFactor);
            // The target is duration × factor + current position, clamped to [0, duration]. With
            // duration 600000, position 100000 and factor 0.1, the target is 160000; a factor of
            // -0.5 gives -200000, which is clamped to 0.
            seekTargetPosition = ((int) (mediaPlayer.getDuration() * seekFactor)) + seekBasePosition;
            if (seekTargetPosition > mediaPlayer.getDuration()) {
                seekTargetPosition = mediaPlayer.getDuration();
            } else if (seekTargetPosition < 0) {
                seekTargetPosition = 0;
            }
            playerUiController.onSeekGesture(seekTargetPosition, seekFactor, mediaPlayer.getDuration());
        }
    }

    public int getCurrentPosition() {
        // Returns 0 until a player exists, so getStartTime and reportPlayRecord work before
        // initPlayer.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getPlayerDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public PlayerUiController getPlayerViewCotroller() {
        return playerUiController;
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = true;
        Logger.log(tag, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        Logger.log(tag, "surfaceCreated");
        // The display is attached and resume is posted only when a source is set and its index is
        // not 14.
        if (videoSource != null && videoSource.getIndex() != 14) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
            PlayerEvents.postResume();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Pause is posted only if the player was playing, so losing the surface while paused posts
        // nothing.
        if (videoSource != null && mediaPlayer != null && mediaPlayer.isPlaying() && videoSource.getIndex() != 14) {
            PlayerEvents.postPause();
            Logger.log(tag, "surfaceDestroyed");
        }
    }

    final void startMedia() {
        // Every prepare branch below hands surfaceHolder to the player, so nothing is prepared
        // without the surface. When the surface is not ready, message 3 is posted after 500 ms,
        // but only if the player neither expects to resume nor is playing.
        if (surfaceReady) {
            Log.e("EncodeUtil startMedia", videoUrl);
            // Clears queued message 3 before this attempt; it is the same message the not-ready
            // branch posts.
            playHandler.removeMessages(3);
            if (NetworkUtils2.isConnected(context)) {
                // Order of checks: wifi or a selected item prepares at once. On other connections,
                // mobileAllowed or the 4G setting prepares. Otherwise checkMobileNetwork runs, and
                // since both of its conditions are false here, it always shows the chooser.
                if (NetworkUtils2.isWifi(context) || videoSource.isSelected()) {
                    mediaPlayer.prepare(activity, videoUrl, videoSource.getIndex(), surfaceHolder);
                } else if (mobileAllowed || PlayerSettings.getInstance().isDetect4G()) {
                    mediaPlayer.prepare(activity, videoUrl, videoSource.getIndex(), surfaceHolder);
                } else {
                    playerUiController.checkMobileNetwork(mobileAllowed);
                }
            } else if (videoSource.isSelected()) {
                mediaPlayer.prepare(activity, videoUrl, videoSource.getIndex(), surfaceHolder);
            } else {
                playerUiController.showError("网络已断开连接，请连接网络重试", true);
            }
        } else if (!mediaPlayer.shouldResume && !isPlaying()) {
            // Surface is not ready yet; try again shortly.
            playHandler.sendEmptyMessageDelayed(3, 500L);
        }
    }

    public void reportPlayRecord() {
        // Times and positions are whole seconds. ratio is fixed at 1.0, and quality carries the
        // duration in seconds, so 600000 becomes 600.
        PlayHistory playHistory = new PlayHistory();
        playHistory.startTime = startTime;
        playHistory.endTime = System.currentTimeMillis() / 1000;
        playHistory.startPosition = startPosition;
        playHistory.endPosition = getCurrentPosition() / 1000;
        playHistory.ratio = 1.0f;
        playHistory.speed = PlayerSettings.getInstance().getPlaySpeed();
        playHistory.quality = getPlayerDuration() / 1000;
        // The record is built even without a callback and is then dropped.
        if (videoDataListener != null) {
            videoDataListener.onHistoryUpdate(playHistory);
        }
    }

    /**
     * The history is reported before the player is released, so the end position comes from the
     * live player. mobileAllowed is reset, so the next video asks again. The shared RxBus is
     * released as well, and the pending retries are removed.
     */
    public void release() {
        reportPlayRecord();
        PlayerEvents.postStop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        surfaceReady = false;
        mobileAllowed = false;
        RxBus.getInstance().release();
        playHandler.removeMessages(3);
    }

    public void togglePlayMode() {
        // The speed player is stopped; the system player is destroyed.
        if (mediaPlayer != null) {
            if (PlayerSettings.getInstance().isSpeedPlayer()) {
                mediaPlayer.stop();
            } else {
                mediaPlayer.destroy();
            }
        }
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setMusicPlayService(DLMusicPlayService service) {
        musicPlayService = service;
    }

    public void setPlayerViewListenser(PlaybackListener listener) {
        playerViewListener = listener;
    }

    public void setVideoData(PlayHistoryCallback callback) {
        videoDataListener = callback;
    }

    public void setHistoryListener(PlayHistoryListener listener) {
        historyListener = listener;
    }
}
