/*
 * Base activity for audio playback that builds a fixed layout and leaves its toolbar, bottom bar
 * and setup steps to subclasses. onCreate binds the views, sizes the player area, adds the
 * subclass views and creates a Vitamio MediaPlayer before calling initPlayer. startPlayer sets a
 * source and prepares it asynchronously, and playback starts in the prepared callback. onDestroy
 * releases the player.
 */
package com.obdera.classplayer.player.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obdera.player.playerui.PlayerControlLayout;
import com.obdera.player.playerui.VideoTitleBarLayout;

import app.media.course.R;
import app.player.offline.ScreenSizeUtil;
import player.callback.PlayHistoryListener;
import player.callback.PlayerCallback;
import app.animation.PlayerUtils;
import app.animation.UrlHelper;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

public abstract class DLAudioPlayerActitity extends AppCompatActivity implements SurfaceHolder.Callback {


    protected abstract PlayerControlLayout createBottomView();

    protected abstract VideoTitleBarLayout createToolbarView();

    /**
     * Called before the base class binds its views, so listLayout is still null inside it.
     */
    protected abstract void initViews();

    protected abstract void initPlayer();

    /**
     * Called from surfaceCreated each time the surface is created.
     */
    protected abstract void onSurfaceReady();

    public FrameLayout listLayout;
    private RelativeLayout audioPlayerView, toolbarView, bottomBar;

    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private PlayHistoryListener audioListener = new AudioHistoryListener(this);
    private PlayerCallback playerListener = new PlayerStateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_audioplay_activity);
        initViews();
        audioPlayerView = (RelativeLayout) findViewById(R.id.player_audio_view);
        listLayout = (FrameLayout) findViewById(R.id.audio_course_list);
        toolbarView = (RelativeLayout) findViewById(R.id.toolbar_view);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        // 设置toolbar
        int statubarHeight = PlayerUtils.getStatusBarHeight(this);
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        toolbarView.setPadding(0, statubarHeight, 0, 0);
        surfaceView = (SurfaceView) findViewById(R.id.dl_surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        // 设置播放器高宽
        RelativeLayout.LayoutParams audioViewParams = (RelativeLayout.LayoutParams) audioPlayerView
                .getLayoutParams();
        audioViewParams.width = LayoutParams.MATCH_PARENT;
        // Width fills the parent and height comes from ScreenSizeUtil.getScaledWidth.
        audioViewParams.height = ScreenSizeUtil.getScaledWidth(this);
        // 添加自定义界面
        toolbarView.addView(createToolbarView());
        bottomBar.addView(createBottomView());
        // Created after the layout is built and before initPlayer runs.
        mediaPlayer = new MediaPlayer(this);
        initPlayer();
    }


    public void startPlayer(String streamPath, String title) {
        Vitamio.isInitialized(getApplicationContext());
        // 设置声音通道
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Paths without an http prefix are converted by UrlHelper.toMobileUrl with an empty second
        // argument; an https address also matches the prefix and is left as it is.
        if (!streamPath.startsWith("http")) {
            streamPath = UrlHelper.toMobileUrl(streamPath, "");
        }
        // Playback starts once the player has prepared the source.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // If setDataSource or prepareAsync throws, the stack trace is printed and playback does
        // not start.
        try {
            mediaPlayer.setDataSource(streamPath);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onSurfaceReady();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onDestroy() {
        // The null check and reset mean a later pass skips the release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
