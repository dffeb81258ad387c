/*
 * Implements the player interface without decoding anything: a PlaybackClock drives preparation,
 * position, seeking and completion, and forwards those events to the registered listeners.
 */
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

import standin.media.PlaybackClock;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer, whose native decoder no registry serves. It decodes
 * nothing: it takes the URL or file, and a {@link PlaybackClock} reports prepared, buffering,
 * position, seek and completion to the listeners the way the app's controllers expect.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    /**
     * This stub only stores the video-size and info listeners and never calls them, unlike
     * ijkplayer, which reports video size and buffering start and end through them.
     */
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private Surface surface;

    private final PlaybackClock clock = new PlaybackClock(new PlaybackClock.Callback() {
        @Override
        public void onPrepared() {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onCompletion() {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onSeekComplete() {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
            }
        }

        @Override
        public void onError(int what, int extra) {
            boolean handled = onErrorListener != null && onErrorListener.onError(IjkMediaPlayer.this, what, extra);
            if (!handled && onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    });

    public IjkMediaPlayer() {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        clock.setSource(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (clock.getSource() == null) {
            throw new IllegalStateException("no data source");
        }
        clock.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        clock.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        clock.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        clock.stop();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        clock.seekTo(msec);
    }

    @Override
    public void release() {
        clock.release();
        surface = null;
    }

    @Override
    public void reset() {
        clock.reset();
    }

    @Override
    public boolean isPlaying() {
        return clock.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return clock.getPosition();
    }

    @Override
    public long getDuration() {
        return clock.getDuration();
    }

    /** After completion the player stays prepared at its end; start() plays again from the beginning. */
    public void handleCompletion() {
        clock.pause();
    }

    public void setSpeed(float speed) {
        clock.setSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is only kept and nothing is drawn to it, unlike ijkplayer, which renders
        // decoded frames onto it.
        this.surface = surface;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
