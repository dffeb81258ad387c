/*
 * Every listener call comes from the clock: buffering is reported only once, as 100 percent just
 * before prepared, and the video-size and info listeners are stored but never called, so
 * MEDIA_INFO_BUFFERING_START and END never arrive, whereas Vitamio reports buffering progress and
 * these events while it decodes.
 */
package io.vov.vitamio;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

import standin.media.PlaybackClock;

/**
 * Stand-in for Vitamio's MediaPlayer (io.vov.vitamio), which no registry serves. It decodes
 * nothing: it takes the URL or file, and a {@link PlaybackClock} reports prepared, buffering,
 * position, seek, pause and completion to the listeners the app's players implement. Playback
 * speed scales the clock.
 */
public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private SurfaceHolder display;
    private int videoChroma;

    private final PlaybackClock clock = new PlaybackClock(new PlaybackClock.Callback() {
        @Override
        public void onPrepared() {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(MediaPlayer.this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(MediaPlayer.this);
            }
        }

        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayer.this);
            }
        }

        @Override
        public void onSeekComplete() {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(MediaPlayer.this);
            }
        }

        @Override
        public void onError(int what, int extra) {
            boolean handled = onErrorListener != null && onErrorListener.onError(MediaPlayer.this, what, extra);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    });

    public MediaPlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        clock.setSource(path);
    }

    /**
     * The holder is only kept; nothing is drawn to it, unlike Vitamio, which renders the video
     * onto this surface.
     */
    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void prepareAsync() throws IllegalStateException {
        if (clock.getSource() == null) {
            throw new IllegalStateException("no data source");
        }
        clock.prepareAsync();
    }

    public void start() throws IllegalStateException {
        clock.start();
    }

    public void pause() throws IllegalStateException {
        clock.pause();
    }

    public void stop() throws IllegalStateException {
        clock.stop();
    }

    public void seekTo(long msec) throws IllegalStateException {
        clock.seekTo(msec);
    }

    public void reset() {
        clock.reset();
    }

    public void release() {
        clock.release();
        display = null;
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    public long getCurrentPosition() {
        return clock.getPosition();
    }

    public long getDuration() {
        return clock.getDuration();
    }

    public void setPlaybackSpeed(float speed) {
        clock.setSpeed(speed);
    }

    public void setVideoChroma(int chroma) {
        this.videoChroma = chroma;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
