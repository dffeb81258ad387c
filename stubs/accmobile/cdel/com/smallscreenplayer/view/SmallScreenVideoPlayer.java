/*
 * Each start() builds a new IjkMediaPlayer and reports every state change to the controller
 * through changeState. The state goes to 1 after prepareAsync, then 2 and 3 once prepared. Pause
 * and restart move between 3 and 4, and between 5 and 6. Completion gives 7 and an error gives -1,
 * and from either of these restart() frees the player back to 0 and calls start() again. release()
 * saves the position of a started source in the static map, and onPrepared seeks to that position
 * when auto-resume is on.
 */
package accmobile.cdel.com.smallscreenplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lib.video.player.base.api.VideoPlayer;
import media.video.player.screen.manager.VideoPlayerManager;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for the small-screen video player library's player view
 * (accmobile.cdel.com.smallscreenplayer.view), which no registry serves: a small-screen preview
 * player on the (clock-driven) ijkplayer stand-in, with a controller view laid over it. It reports
 * its states and modes (see {@link VideoPlayer}) to the controller; full screen turns the activity
 * to landscape. Only one player plays at a time (see VideoPlayerManager). Both player types (111 ijk, 222 native) run on the stand-in. With auto-resume set,
 * a source starts where it was left in this process.
 */
public class SmallScreenVideoPlayer extends FrameLayout implements VideoPlayer, TextureView.SurfaceTextureListener {

    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    private static final Map<String, Long> LAST_POSITIONS = new HashMap<String, Long>();

    private final FrameLayout container;
    private BaseVideoPlayerView controller;
    private IjkMediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private int playerType = TYPE_IJK;
    private int state = 0;
    private int mode = 10;
    private int bufferPercentage;
    private boolean autoResume = true;
    private int indexOfList = -1;
    private SnapHelper helper;

    public SmallScreenVideoPlayer(Context context) {
        this(context, null);
    }

    public SmallScreenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setIndexOfList(int indexOfList) {
        this.indexOfList = indexOfList;
    }


    /** The snap helper of the list the player sits in. */
    public void setHelper(SnapHelper helper) {
        this.helper = helper;
    }

    public void setController(BaseVideoPlayerView controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.resetView();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoUrl(String url, HashMap<String, String> headers) {
        setUp(url, headers);
    }

    @Override
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    @Override
    public void start() {
        if (state != 0 || url == null) {
            return;
        }
        VideoPlayerManager.getInstance().setCurrentVideoPlayer(this);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                changeState(2);
                if (autoResume && LAST_POSITIONS.containsKey(url)) {
                    mp.seekTo(LAST_POSITIONS.get(url));
                }
                mp.start();
                changeState(3);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                bufferPercentage = percent;
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                LAST_POSITIONS.remove(url);
                changeState(7);
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                changeState(-1);
                return true;
            }
        });
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            container.addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            changeState(1);
        } catch (IOException | IllegalArgumentException e) {
            changeState(-1);
        }
    }

    @Override
    public void restart() {
        if (state == 4) {
            mediaPlayer.start();
            changeState(3);
        } else if (state == 6) {
            mediaPlayer.start();
            changeState(5);
        } else if (state == 7 || state == -1) {
            releasePlayer();
            start();
        }
    }

    @Override
    public void pause() {
        if (state == 3) {
            mediaPlayer.pause();
            changeState(4);
        } else if (state == 5) {
            mediaPlayer.pause();
            changeState(6);
        }
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isIdle() {
        return state == 0;
    }

    @Override
    public boolean isPlaying() {
        return state == 3;
    }

    @Override
    public boolean isPaused() {
        return state == 4;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == 6;
    }

    @Override
    public boolean isNormal() {
        return mode == 10;
    }

    @Override
    public boolean isFullScreen() {
        return mode == 11;
    }

    @Override
    public boolean isTinyWindow() {
        return mode == 12;
    }

    @Override
    public void enterFullScreen() {
        if (mode == 11) {
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        changeMode(11);
    }

    @Override
    public boolean exitFullScreen() {
        if (mode != 11) {
            return false;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        changeMode(10);
        return true;
    }

    @Override
    public boolean exitTinyWindow() {
        if (mode != 12) {
            return false;
        }
        changeMode(10);
        return true;
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public void handleCompletion() {
        if (!exitFullScreen()) {
            exitTinyWindow();
        }
    }

    @Override
    public void release() {
        if (url != null && (state == 3 || state == 4 || state == 5 || state == 6)) {
            LAST_POSITIONS.put(url, getCurrentPosition());
        }
        exitFullScreen();
        exitTinyWindow();
        releasePlayer();
        if (controller != null) {
            controller.resetView();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bufferPercentage = 0;
        state = 0;
    }

    private void changeState(int newState) {
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }

    private void changeMode(int newMode) {
        mode = newMode;
        if (controller != null) {
            controller.onPlayModeChanged(newMode);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
