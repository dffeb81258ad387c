/*
 * Play() on an unprepared clock prepares it on the calling thread, reading the start of a file or
 * http source there, and sends Opening and Playing before it returns, unlike libvlc, whose play
 * returns at once and opens media on its own threads.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import standin.media.PlaybackClock;

/**
 * Stand-in for LibVLC's MediaPlayer (org.videolan.libvlc.MediaPlayer). No native libvlc loads in
 * this build, so nothing is decoded: a {@link PlaybackClock} keeps the time, and the event
 * listener gets Playing, Paused, Stopped, EndReached and EncounteredError, plus a TimeChanged
 * event every 250 ms while playing, as libvlc sends them.
 */
public class MediaPlayer {

    private static final long TIME_EVENT_INTERVAL = 250L;

    private final LibVLC libVLC;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener eventListener;

    private final PlaybackClock clock = new PlaybackClock(new PlaybackClock.Callback() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            handler.removeCallbacks(timeTicker);
            send(Event.EndReached);
        }

        @Override
        public void onSeekComplete() {
            send(Event.TimeChanged);
        }

        @Override
        public void onError(int what, int extra) {
            send(Event.EncounteredError);
        }
    });

    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            if (clock.isPlaying()) {
                send(Event.TimeChanged);
                handler.postDelayed(this, TIME_EVENT_INTERVAL);
            }
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
        if (media != null && media.getUri() != null) {
            clock.setSource(media.getUri().toString());
        }
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void play() {
        if (media == null) {
            return;
        }
        if (!clock.isPrepared()) {
            send(Event.Opening);
            if (!clock.prepareNow()) {
                send(Event.EncounteredError);
                return;
            }
        }
        clock.start();
        send(Event.Playing);
        handler.removeCallbacks(timeTicker);
        handler.postDelayed(timeTicker, TIME_EVENT_INTERVAL);
    }

    public void pause() {
        if (clock.isPlaying()) {
            clock.pause();
            handler.removeCallbacks(timeTicker);
            send(Event.Paused);
        }
    }

    public void stop() {
        if (clock.isPrepared()) {
            clock.stop();
            handler.removeCallbacks(timeTicker);
            send(Event.Stopped);
        }
    }

    /** Frees the player, as libvlc's release does: it stops and keeps no media source to play. */
    public void release() {
        stop();
        clock.release();
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    public long getTime() {
        return clock.getPosition();
    }

    public void setTime(long time) {
        clock.seekTo(time);
    }

    public long getLength() {
        return clock.getDuration();
    }

    public void setRate(float rate) {
        clock.setSpeed(rate);
    }

    public float getRate() {
        return clock.getSpeed();
    }

    private void send(int type) {
        if (eventListener != null) {
            eventListener.onEvent(new Event(type));
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /**
     * Carries only its type, unlike libvlc's event, whose getters such as getTimeChanged also give
     * the new value.
     */
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }
}
