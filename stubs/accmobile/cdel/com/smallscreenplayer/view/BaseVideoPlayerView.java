/*
 * Gestures count only after setNiceVideoPlayer has supplied a player: onTouch returns false when
 * there is none or when it is neither playing, paused nor buffering. The first move of 80 px fixes
 * the gesture until the next ACTION_DOWN, and horizontal wins when both axes pass together.
 * Seeking is scaled so that a full-width swipe spans the whole duration and is clamped to 0
 * through the duration. It calls seekTo only on release or cancel, then restarts the timer that
 * the swipe stopped. Brightness and volume change live, and a swipe of a third of the height
 * covers their full range. Brightness stays at 0.01 or above and starts from 0.5 when the window
 * sets none.
 */
package accmobile.cdel.com.smallscreenplayer.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import lib.video.player.base.api.VideoPlayer;

/**
 * Stand-in for the small-screen video player library's controller base
 * (accmobile.cdel.com.smallscreenplayer.view), which no registry serves: the view laid over the
 * player. It holds the player, runs the progress timer (updateProgress once a second on the main
 * thread) and turns swipes into seeking (horizontal), brightness (vertical, left half) and volume
 * (vertical, right half), reporting them through the show/hide hooks the subclass draws.
 */
public abstract class BaseVideoPlayerView extends FrameLayout implements View.OnTouchListener {

    private static final int THRESHOLD = 80;

    public VideoPlayer player;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Timer updateProgressTimer;
    private float downX;
    private float downY;
    private boolean needChangePosition;
    private boolean needChangeVolume;
    private boolean needChangeBrightness;
    private long gestureDownPosition;
    private int gestureDownVolume;
    private float gestureDownBrightness;
    private long newPosition;

    public BaseVideoPlayerView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(VideoPlayer niceVideoPlayer) {
        this.player = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract void setLenght(long length);

    public abstract void setLenght(String length);

    public abstract void onIdle();

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void resetView();

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePositionLayout();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        updateProgressTimer = new Timer();
        updateProgressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        }, 0, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        if (updateProgressTimer != null) {
            updateProgressTimer.cancel();
            updateProgressTimer = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (player == null || !(player.isPlaying() || player.isPaused()
                || player.isBufferingPlaying() || player.isBufferingPaused())) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                needChangePosition = false;
                needChangeVolume = false;
                needChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!needChangePosition && !needChangeVolume && !needChangeBrightness) {
                    if (Math.abs(deltaX) >= THRESHOLD) {
                        cancelUpdateProgressTimer();
                        needChangePosition = true;
                        gestureDownPosition = player.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= THRESHOLD) {
                        if (downX < getWidth() * 0.5f) {
                            needChangeBrightness = true;
                            gestureDownBrightness = brightness();
                        } else {
                            needChangeVolume = true;
                            gestureDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
                if (needChangePosition) {
                    long duration = player.getDuration();
                    long change = (long) (duration * deltaX / Math.max(1, getWidth()));
                    newPosition = Math.max(0, Math.min(duration, gestureDownPosition + change));
                    showChangePosition(duration, duration > 0 ? (int) (100f * newPosition / duration) : 0);
                }
                if (needChangeBrightness) {
                    float level = Math.max(0.01f, Math.min(1f, gestureDownBrightness - deltaY * 3 / Math.max(1, getHeight())));
                    setBrightness(level);
                    showChangeBrightness((int) (100 * level));
                }
                if (needChangeVolume) {
                    AudioManager audio = audio();
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int volume = Math.max(0, Math.min(max, gestureDownVolume + (int) (-deltaY * max * 3 / Math.max(1, getHeight()))));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    showChangeVolume(max > 0 ? 100 * volume / max : 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (needChangePosition) {
                    player.seekTo(newPosition);
                    hideChangePositionLayout();
                    startUpdateProgressTimer();
                    return true;
                }
                if (needChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (needChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private float brightness() {
        if (getContext() instanceof Activity) {
            float level = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            return level < 0 ? 0.5f : level;
        }
        return 0.5f;
    }

    private void setBrightness(float level) {
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            params.screenBrightness = level;
            ((Activity) getContext()).getWindow().setAttributes(params);
        }
    }
}
