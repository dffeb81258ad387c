/*
 * Base activity for course video or audio playback around a DLPlayerView; subclasses supply the
 * title bar, controls, start view, history listener and data steps through abstract hooks.
 * onCreate wires those pieces into the player, sizes the player for the mode, subscribes to
 * PlayStatus events and calls loadData. Playback starts through one of three paths (a local
 * decode, an HLS request or a direct MP4 address), and each reports to decodeCallback, directly or
 * through a helper. PlayerStartTask then reads mediaInfo to set the player's source. In video
 * mode, orientationManager follows the sensors between onResume and onPause, while
 * onConfigurationChanged and handleBack switch between the portrait layout and full screen.
 */
package com.obdera.classplayer.player.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obdera.framework.log.Logger;
import com.obdera.musicplayer.service.DLMusicPlayService;
import com.obdera.player.playerui.DLPlayerView;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerControlLayout;
import com.obdera.player.playerui.VideoTitleBarLayout;

import app.media.course.R;
import app.player.offline.HlsUrlRequester;
import app.player.offline.LocalDecodeUtil;
import app.player.offline.LocalVideoFiles;
import app.player.offline.PlayInfoCallback;
import app.player.offline.PlaybackStub;
import app.player.offline.PlaybackStubFallback;
import app.player.offline.ScreenOrientationManager;
import app.player.offline.ScreenSizeUtil;
import player.callback.PlayHistoryListener;
import player.callback.PlaybackListener;
import player.callback.RxBus;
import player.model.PlayStatus;
import player.model.VideoItem;
import app.animation.PlayerEvents;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DLClassPlayerActivity extends AppCompatActivity {

    protected abstract void setFullScreen(boolean enable);
    protected abstract DLStartView createStartView();
    /**
     * In audio mode orientationManager stays null, so every use of it must sit behind this check.
     */
    protected abstract boolean isAudioMode();
    protected abstract void initUi();
    protected abstract PlayerControlLayout createControlListener();
    protected abstract VideoTitleBarLayout createTitleBar();
    protected abstract void initPlayerListeners();
    protected abstract PlayHistoryListener createHistoryListener();
    protected abstract void releaseResources();
    protected abstract void onPlayStarted();
    protected abstract void onPlayPaused();
    protected abstract void restoreState();
    protected abstract void refreshData();
    protected abstract void loadCourseList();
    protected abstract void clearCache();
    protected abstract void initPlayerView();
    protected abstract void initDataListeners();
    protected abstract void loadData();
    protected abstract void onErrorCode(int code);

    /**
     * Passed to playerView in onCreate.
     */
    private PlaybackListener playerViewListener = new PlayerViewListener(this);
    private PlaybackStubFallback streamHelper;
    private PlaybackStub decodeHelper;
    private Subscription eventSubscription;
    private String TAG = "DLClassPlayerActivity";
    /**
     * Receives play info from all three start paths; PlayerStartTask reaches the activity through
     * the callback's activity field.
     */
    PlayInfoCallback decodeCallback = new PlayerDecodeCallback(this);
    /**
     * Set by startLocalDecode; onDestroy and later decodes call resetEncodedFile on localFilePath
     * through it.
     */
    LocalDecodeUtil localDecoder;
    public FrameLayout bottomLayout;
    public  ScreenOrientationManager orientationManager;
    protected PowerManager.WakeLock wakeLock;
    protected FrameLayout fullScreenLayout;
    public DLPlayerView playerView;
    public RelativeLayout rootView;
    /**
     * Written by startLocalDecode and startPlayMP4, and read by PlayerStartTask when it sets the
     * player's source.
     */
    VideoItem mediaInfo;
    /**
     * Empty until the first startLocalDecode, and keeps that first path afterwards.
     */
    String localFilePath = "";
    private String sid;
    private String localIP = "127.0.0.1:11212";
    protected Context hostContext;


    /**
     * 播放过程中获取当前的播放位置
     */
    public int getPlayPosition() {
        // Returns 0 when there is no player view.
        if (playerView != null) {
            return playerView.getCurrentPosition();
        }
        return 0;
    }


    public void pausePlayback() {
        // No check of the current state is made here; the choice is left to togglePlayMode.
        playerView.togglePlayMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Audio mode keeps its layout when the device rotates.
        if (!isAudioMode()) {
            // 设置播放器高宽
            RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) playerView
                    .getLayoutParams();
            // The branch follows orientationManager.isPortrait and the requested orientation, not
            // newConfig. For example, when the manager reports portrait and LANDSCAPE is
            // requested, the request flips to REVERSE_LANDSCAPE and the player fills the screen
            // with the bottom panel hidden.
            if (orientationManager.isPortrait()) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    viewParams.width = LayoutParams.MATCH_PARENT;
                    viewParams.height = LayoutParams.MATCH_PARENT;
                    playerView.getPlayerViewCotroller().setControlsVisible(true);
                    bottomLayout.setVisibility(View.GONE);
                    setFullScreen(true);
                    Log.d("changeScreenSpace", "3 横屏" + orientationManager.isPortrait());
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    Log.d("changeScreenSpace", "3 横屏反方向" + orientationManager.isPortrait());
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    viewParams.width = LayoutParams.MATCH_PARENT;
                    viewParams.height = LayoutParams.MATCH_PARENT;
                    bottomLayout.setVisibility(View.GONE);
                    playerView.getPlayerViewCotroller().setControlsVisible(true);
                    setFullScreen(true);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    viewParams.width = LayoutParams.MATCH_PARENT;
                    viewParams.height = ScreenSizeUtil.getScaledWidth(this);
                    playerView.setLayoutParams(viewParams);
                    bottomLayout.setVisibility(View.VISIBLE);
                    Log.d("changeScreenSpace", "3 竖屏不让他转动" + orientationManager.isPortrait());
                    playerView.getPlayerViewCotroller().setControlsVisible(false);
                    setFullScreen(false);
                }
            } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.d("changeScreenSpace", "3 SCREEN_ORIENTATION_LANDSCAPE" + orientationManager.isPortrait());
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    Log.d("changeScreenSpace", "3 SCREEN_ORIENTATION_LANDSCAPE" + orientationManager.isPortrait());
                }
                viewParams.width = LayoutParams.MATCH_PARENT;
                viewParams.height = LayoutParams.MATCH_PARENT;
                playerView.getPlayerViewCotroller().setControlsVisible(true);
                setFullScreen(true);
            }
        }
    }

    private void acquireWakeLock() {
        Logger.info("", "屏幕唤醒打开");
        // Any lock already held is released first, so repeated resumes do not stack locks.
        if (null != wakeLock) {
            wakeLock.release();
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright, and ON_AFTER_RELEASE lets it
        // stay on briefly after release; the tag is the activity's local class name.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getLocalClassName());
        wakeLock.acquire();
    }


    /**
     * 返回键处理
     */
    final void handleBack() {
        if (!isAudioMode()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
            // In landscape, back returns to the portrait layout and toggles the orientation
            // instead of leaving; in portrait or audio mode it finishes the activity.
            if (orientationManager.isPortrait()) {
                finish();
            } else {
                // 设置竖屏
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenSizeUtil.getScaledWidth(this);
                playerView.setLayoutParams(layoutParams);
                bottomLayout.setVisibility(View.VISIBLE);
                playerView.getPlayerViewCotroller().setControlsVisible(false);
                setFullScreen(false);
                orientationManager.toggleOrientation();
            }
        } else {
            finish();
        }
    }

    private void releaseWakeLock() {
        Logger.info("", "屏幕唤醒关闭");
        // Nulled after release so a second call does not release it again.
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void subscribeEvents() {
        // PlayStatus events reach ClassPlayerEventListener on the main thread; the subscription is
        // dropped in onDestroy.
        eventSubscription = RxBus.getInstance().toObservable(PlayStatus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassPlayerEventListener(this));
    }


    public void setChildView(int id) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and
        // bottomLayout gives it default params.
        View childView = getLayoutInflater().inflate(id, null);
        bottomLayout.addView(childView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_class_player_activiry);
        hostContext = this;
        rootView = (RelativeLayout) findViewById(R.id.course_player_rootView);
        playerView = (DLPlayerView) findViewById(R.id.player_playview);
        bottomLayout = (FrameLayout) findViewById(R.id.player_bottomView);
        fullScreenLayout = (FrameLayout) findViewById(R.id.player_full_view);
        // Views are bound first so initPlayerView and the factory calls below can use playerView
        // and bottomLayout.
        initPlayerView();
        playerView.getPlayerViewCotroller().setPanelView(createTitleBar());
        playerView.getPlayerViewCotroller().setControlBar(createControlListener());
        playerView.getPlayerViewCotroller().setStartView(createStartView());
        playerView.setHistoryListener(createHistoryListener());
        playerView.setPlayerViewListenser(playerViewListener);
        // The start view is shown only after the factory has installed it.
        playerView.getPlayerViewCotroller().showStartView();
        initPlayerListeners();
        initUi();
        initDataListeners();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        // Video mode sizes the player from ScreenSizeUtil.getScaledWidth; audio mode lets it fill
        // the parent and hides the bottom panel.
        if (!isAudioMode()) {
            orientationManager = ScreenOrientationManager.getInstance(getApplicationContext());
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenSizeUtil.getScaledWidth(this);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
        subscribeEvents();
        // loadData runs last, after the event subscription exists.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The player view is released first; sensors, the subscription and the local file follow,
        // and releaseResources runs just before super.
        playerView.release();

        if (!isAudioMode()) {
            orientationManager.unregisterSensors();
        }
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
        if (streamHelper != null) {
            streamHelper.stop();
        }
        if (decodeHelper != null) {
            decodeHelper.start();
        }
        // Runs only after a local decode with a known file path.
        if (localDecoder != null) {
            if (!TextUtils.isEmpty(localFilePath))
                localDecoder.resetEncodedFile(localFilePath);
        }
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and routed to handleBack, so the default back handling does
            // not run.
            handleBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            // The headset button posts pause or resume depending on whether the player is
            // currently playing.
            if (playerView.isPlaying()) {
                PlayerEvents.postPause();
            } else {
                PlayerEvents.postResume();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wake lock and sensors are released on every pause and taken again in onResume.
        releaseWakeLock();
        if (!isAudioMode()) {
            orientationManager.unregisterSensors();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isAudioMode()) {
            // Sensor listening starts on every resume and is unregistered in onPause.
            orientationManager.startListening(this);
        }
        // The wake lock is taken before restoreState, which runs last in each resume.
        acquireWakeLock();
        restoreState();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a stop event whenever the activity leaves the screen.
        PlayerEvents.postStop();
    }

    /**
     * 设置上次的播放位置
     *
     * @param position
     */
    public void setLastPosition(int position) {
        playerView.setLastPosition(position);
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setMiusicPlayerService(DLMusicPlayService service) {
        playerView.setMusicPlayService(service);
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void startLocalDecode(String localVideoPath, String title) {
        // 初始化文件名
        if (TextUtils.isEmpty(localFilePath)) {
            localFilePath = localVideoPath + File.separator + "videofile.mp4";
        } else {
            if (localDecoder != null)
                localDecoder.resetEncodedFile(localFilePath);
        }
        // 读取存储文件夹
        if (!TextUtils.isEmpty(localVideoPath)) {
            if (LocalVideoFiles.hasVideoFile(localVideoPath)) {
                mediaInfo = new VideoItem();
                mediaInfo.setTitle(title);
                // A new decoder is made for each call and reports to decodeCallback.
                localDecoder = new LocalDecodeUtil(this, decodeCallback);
                localDecoder.decode(localVideoPath, mediaInfo);
            } else {
                Logger.warn(TAG, "读取文件失败");
                reportError(false, "读取本地文件失败，请删除重新下载");
                onErrorCode(102);
            }
        } else {
            Logger.warn(TAG, "下载路径异常");
            reportError(false, "下载路径异常，请删除重新下载");
            onErrorCode(102);
        }

    }

    public void startPlayHls(String videoPath, String title) {
        // The result goes to decodeCallback; when and on which thread it arrives is up to
        // HlsUrlRequester.
        HlsUrlRequester.requestPlayUrl(videoPath, title, decodeCallback);
    }

    public void startPlayMP4(String videoPath, String title,
                             boolean getHightResolution) {
        mediaInfo = new VideoItem();
        // The given path is appended to a fixed host prefix.
        videoPath = "http://mobile.example" + videoPath;
        mediaInfo.setUrl(videoPath);
        mediaInfo.setTitle(title);
        // Index 14 is set when high resolution is requested, otherwise 3.
        if (getHightResolution)
            mediaInfo.setIndex(14);
        else
            mediaInfo.setIndex(3);
        // No request or decode runs here: the callback is invoked at once on the caller's thread.
        decodeCallback.onPlayInfoReady(mediaInfo);
    }


    /**
     * 子线程更新界面显示信息
     *
     * @param msg 显示信息
     */
    public void showMessage(final String msg) {
        // runOnUiThread runs ShowMessageRunnable on the UI thread, immediately when already on it,
        // so this can be called from a worker thread.
        runOnUiThread(new ShowMessageRunnable(this, msg));
    }

    /***
     * 发送出错通知
     */
    public void reportError(boolean netWorkIssue, String voc) {
        // Posts message code 404 with the text and the network flag through PlayerEvents.
        PlayerEvents.postMessage(404, voc, netWorkIssue);
    }

}
