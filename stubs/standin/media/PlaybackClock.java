package standin.media;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in support shared by the media player stand-ins in stubs/ (Vitamio, ijkplayer, LibVLC and
 * the small-screen player). No media is decoded here: a player is a timer-driven clock. It takes a
 * URL or file, reports prepared, then advances its position in real time while playing, and reports
 * completion when the position reaches the duration.
 *
 * A source's duration is the length its media states: an HLS playlist's segment lengths summed, an
 * MP4's movie header (mvhd), read from the file or the address; where it states none, the fixed
 * duration of the system property standin.media.durationMs (default 300000).
 * standin.media.prepareDelayMs is the delay before prepared is reported (default 0).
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

    /** The length in ms that the media at source states (see the class comment), else defaultDuration(). */
    public static long lengthOf(String source) {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        try {
            InputStream in;
            if (scheme == null || "file".equals(scheme)) {
                in = new FileInputStream(scheme == null ? source : uri.getPath());
            } else if (scheme.startsWith("http")) {
                URLConnection connection = new URL(source).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                in = connection.getInputStream();
            } else {
                return defaultDuration();
            }
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; head.size() < 65536 && (n = in.read(buffer)) > 0; ) {
                    head.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            long stated = statedLength(head.toByteArray());
            return stated > 0 ? stated : defaultDuration();
        } catch (IOException | RuntimeException e) {
            return defaultDuration();
        }
    }

    /** The segments of an HLS playlist summed, or the duration of an MP4's mvhd box; 0 when none. */
    private static long statedLength(byte[] head) {
        String text = new String(head, StandardCharsets.UTF_8);
        if (text.startsWith("#EXTM3U")) {
            double seconds = 0;
            for (String line : text.split("\n")) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
            }
            return Math.round(seconds * 1000);
        }
        for (int box = 0; box + 8 <= head.length; box += Math.max(8, intAt(head, box))) {
            if ("moov".equals(new String(head, box + 4, 4, StandardCharsets.US_ASCII))) {
                for (int child = box + 8; child + 40 <= head.length; child += Math.max(8, intAt(head, child))) {
                    if ("mvhd".equals(new String(head, child + 4, 4, StandardCharsets.US_ASCII))) {
                        boolean v1 = head[child + 8] == 1;
                        long scale = intAt(head, child + (v1 ? 28 : 20)) & 0xffffffffL;
                        long units = v1 ? ((long) intAt(head, child + 32) << 32) | (intAt(head, child + 36) & 0xffffffffL)
                                : intAt(head, child + 24) & 0xffffffffL;
                        return scale == 0 ? 0 : units * 1000 / scale;
                    }
                }
            }
        }
        return 0;
    }

    private static int intAt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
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
        duration = lengthOf(source);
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
