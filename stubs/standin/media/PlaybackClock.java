package standin.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Stand-in support shared by the media player stand-ins in stubs/ (Vitamio, ijkplayer, LibVLC and
 * the small-screen player). No media is decoded here: a player is a timer-driven clock. It takes a
 * URL or file, reports prepared, then advances its position in real time while playing, and reports
 * completion when the position reaches the duration.
 *
 * Settings (system properties): standin.media.durationMs, the duration every source reports
 * (default 300000); standin.media.prepareDelayMs, the delay before prepared is reported (default 0).
 * A local file that does not exist is reported as an error instead of prepared.
 */
public class PlaybackClock {

    /** The events a player stand-in turns into its own listener calls. */
    public interface Callback {
        void onPrepared();

        void onCompletion();

        void onSeekComplete();

        void onError(int what, int extra);
    }

    public static final int ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private String source;
    private long duration;
    private long basePosition;
    private long startedAt;
    private float speed = 1.0f;
    private boolean prepared;
    private boolean playing;
    private boolean released;

    private final Runnable completionCheck = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (getPosition() >= duration) {
                basePosition = duration;
                playing = false;
                callback.onCompletion();
            } else {
                scheduleCompletion();
            }
        }
    };

    public PlaybackClock(Callback callback) {
        this.callback = callback;
    }

    public static long defaultDuration() {
        return Long.getLong("standin.media.durationMs", 300000L);
    }

    public void setSource(String source) {
        if (source == null || source.length() == 0) {
            throw new IllegalArgumentException("empty data source");
        }
        pause();
        handler.removeCallbacksAndMessages(null);
        this.source = source;
        this.prepared = false;
        this.basePosition = 0;
    }

    public String getSource() {
        return source;
    }

    /** Prepares at once, on the calling thread. Returns false (and reports nothing) on a bad source. */
    public boolean prepareNow() {
        if (!sourceReadable()) {
            return false;
        }
        duration = defaultDuration();
        prepared = true;
        return true;
    }

    /** Reports prepared (or an error for a missing local file) later on the main thread. */
    public void prepareAsync() {
        final String preparing = source;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (released || preparing == null || !preparing.equals(source)) {
                    return;
                }
                if (prepareNow()) {
                    callback.onPrepared();
                } else {
                    callback.onError(1, ERROR_IO);
                }
            }
        }, Long.getLong("standin.media.prepareDelayMs", 0L));
    }

    private boolean sourceReadable() {
        if (source == null) {
            return false;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            String path = scheme == null ? source : uri.getPath();
            return path != null && new File(path).exists();
        }
        return true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            basePosition = getPosition();
            playing = false;
            handler.removeCallbacks(completionCheck);
        }
    }

    public void stop() {
        pause();
        basePosition = 0;
        prepared = false;
    }

    public void seekTo(long position) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, Math.min(position, duration));
        startedAt = SystemClock.elapsedRealtime();
        if (playing) {
            handler.removeCallbacks(completionCheck);
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    callback.onSeekComplete();
                }
            }
        });
    }

    public void reset() {
        pause();
        handler.removeCallbacksAndMessages(null);
        source = null;
        prepared = false;
        basePosition = 0;
        duration = 0;
    }

    public void release() {
        reset();
        released = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPosition() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return Math.min(duration, basePosition + elapsed);
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (playing) {
            basePosition = getPosition();
            startedAt = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
        if (playing) {
            handler.removeCallbacks(completionCheck);
            scheduleCompletion();
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void scheduleCompletion() {
        long left = (long) ((duration - getPosition()) / speed);
        handler.postDelayed(completionCheck, Math.max(10, Math.min(left, 1000)));
    }
}
