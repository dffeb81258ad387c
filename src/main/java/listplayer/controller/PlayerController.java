/*
 * Shows one list item's player with a title, a start button, a loading spinner and an error text
 * stacked over the video in this frame. Taps on the start button or the error text go through
 * onClick. With a stored URL and no URL error, a tap resumes or replays the video. Otherwise it
 * asks the external start callback for the URL, which later arrives through setPlayUrl.
 * setHlsVideoBean clears the URL, the error flag and the time window for a new item, so start and
 * end times must be set after it. updateProgress pauses the video once it reaches the end time.
 */
package listplayer.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import accmobile.cdel.com.smallscreenplayer.view.BaseVideoPlayerView;
import listplayer.bean.HlsVideoBean;

/**
 * The controller over one list item's player. A tap on the start button hands the item's
 * HlsVideoBean to the external start callback, which looks up the play URL; setPlayUrl then plays
 * it, from the start time to the end time (milliseconds) when they are set. showLoading and
 * showError draw those states; an URL error makes the next tap ask again.
 */
public class PlayerController extends BaseVideoPlayerView implements View.OnClickListener {

    /** Asked for the play URL of the bean when the user starts the video. */
    public interface ExternalStartCallback {
        void onExternalStart(HlsVideoBean hlsVideoBean);
    }

    private final ImageView startView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final TextView titleView;
    private ExternalStartCallback externalStart;
    private HlsVideoBean hlsVideoBean;
    private String playUrl;
    /**
     * Set by the owner when the URL lookup failed; while true, a tap asks the callback again
     * instead of playing the stored URL.
     */
    private boolean urlError;
    /**
     * The play window is in milliseconds. An end time not above the start time means no end limit,
     * since updateProgress and onClick both compare endTime with startTime.
     */
    private long startTime;
    private long endTime;

    public PlayerController(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startView = new ImageView(context);
        startView.setImageResource(android.R.drawable.ic_media_play);
        addView(startView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("视频加载失败，点击重试");
        errorView.setVisibility(GONE);
        addView(errorView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The error text shares this listener, so tapping it retries the same way a tap on the
        // start button starts.
        startView.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    public void setExternalStart(ExternalStartCallback externalStart) {
        this.externalStart = externalStart;
    }

    public void setHlsVideoBean(HlsVideoBean hlsVideoBean) {
        this.hlsVideoBean = hlsVideoBean;
        // Clearing the URL and the error flag sends the first tap for the new item to the external
        // callback.
        playUrl = null;
        urlError = false;
        startTime = 0;
        endTime = 0;
        resetView();
    }

    public void setUrlError(boolean urlError) {
        this.urlError = urlError;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Plays url from the start time. */
    public void setPlayUrl(String url) {
        // The URL is stored even when it can't play yet, so a later tap in onClick can replay it
        // without a new lookup.
        playUrl = url;
        if (player == null || url == null) {
            return;
        }
        player.setUp(url, null);
        player.start();
        // A start time of 0 plays from the beginning with no seek.
        if (startTime > 0) {
            player.seekTo(startTime);
        }
        // The progress timer started here is cancelled by showError, resetView and updateProgress.
        startUpdateProgressTimer();
    }

    public void showLoading() {
        startView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void showError() {
        // Stops the progress timer so no end-time check runs on a video that failed.
        cancelUpdateProgressTimer();
        startView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A stored URL with no error can play without a lookup; otherwise the tap requests the
        // URL, but only when both a callback and a bean are set.
        if (playUrl != null && !urlError) {
            // A video paused before its end time resumes where it was paused.
            if (player != null && player.isPaused() && (endTime <= startTime || player.getCurrentPosition() < endTime)) {
                // With a start of 10000 and an end of 60000 ms, a pause at 30000 resumes here; the
                // pause made at 60000 or later falls to the else branch and replays from 10000.
                player.restart();
            } else {
                setPlayUrl(playUrl);
            }
        } else if (externalStart != null && hlsVideoBean != null) {
            externalStart.onExternalStart(hlsVideoBean);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setImage(int resId) {
    }

    @Override
    public void setLenght(long length) {
    }

    @Override
    public void setLenght(String length) {
    }

    @Override
    public void onIdle() {
        resetView();
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        if (player == null) {
            return;
        }
        // Only the playing and paused states change the views. The start button shows again only
        // while paused, so it can be tapped to resume.
        if (player.isPlaying() || player.isPaused()) {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(GONE);
            startView.setVisibility(player.isPaused() ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
    }

    @Override
    protected void resetView() {
        // Returns to the idle look with only the start button shown. setHlsVideoBean and onIdle
        // both rely on this.
        cancelUpdateProgressTimer();
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        startView.setVisibility(VISIBLE);
    }

    /** Stops the video at the end time. */
    @Override
    protected void updateProgress() {
        // The check runs only when a real window exists (end above start) and the video is
        // playing. At or past the end time the video pauses, the timer stops and the start button
        // shows, so the next tap replays from the start time.
        if (player != null && endTime > startTime && player.isPlaying()
                && player.getCurrentPosition() >= endTime) {
            player.pause();
            cancelUpdateProgressTimer();
            startView.setVisibility(VISIBLE);
        }
    }

    /**
     * This controller draws no feedback for position, volume or brightness gestures.
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
    }

    @Override
    protected void hideChangePositionLayout() {
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
    }

    @Override
    protected void hideChangeVolume() {
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
    }

    @Override
    protected void hideChangeBrightness() {
    }
}
