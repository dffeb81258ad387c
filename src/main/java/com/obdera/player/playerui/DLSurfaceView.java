/*
 * A SurfaceView that turns touches on itself into player gestures. Each constructor binds a
 * SurfaceTouchListener, which records the down point, counts taps through TapActionRunnable and
 * sends slides to adjustVolume, adjustBrightness or the listener's seek callback. Gesture codes go
 * out through dispatchGesture to the PlaybackControls set with setSurfaceTouchLisener, and codes
 * sent before that are dropped. Volume and brightness readouts go to the hud set with
 * setBrightView; the touch listener skips both adjustments while it is null.
 */
package com.obdera.player.playerui;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.util.IllegalFormatFlagsException;

import player.callback.PlaybackControls;

public class DLSurfaceView extends SurfaceView {
    public final String tag = "DLSurfaceView";
    AppCompatActivity activity;
    private AudioManager audioManager;
    private int maxVolume;
    private ContentResolver contentResolver;
    /**
     * When true, the touch listener does not classify the motion and only sends gesture 6, unless
     * PlayerUtils.isGestureBlocked holds.
     */
    public boolean touchLocked = false;
    /**
     * Set once a horizontal slide seeks. It keeps the vertical branch out until the finger lifts,
     * and the up handler and the tap runnable both clear it.
     */
    protected boolean horizontalSlide = false;
    protected boolean verticalSlide = false;
    protected float downX = 0f;
    protected float downY = 0;
    private float brightness = -1;
    /**
     * Set back to -1 on each down, then holds the stream volume read on the slide's first move as
     * the base for the rest of that slide.
     */
    int initialVolume = -1;
    PlaybackControls actionListener;

    /**
     * Cleared on each down and set when a move becomes a slide, so the pending tap runnable sends
     * no tap gesture for a drag; an up within 5 px clears it again.
     */
    boolean gestureConsumed = false;

    public DLSurfaceView(Context context) {
        super(context);
        setOnTouch(context);
    }

    public DLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouch(context);
    }

    public DLSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouch(context);
    }

    TapActionRunnable tapRunnable = new TapActionRunnable();
    VolumeBrightnessHud hud;

    /**
     * Decides single versus double tap when the 500 ms delay ends. A count of exactly 2 sends
     * gesture 4; any other count, including 0 or 3, sends 1. Either way gestureConsumed can block
     * the send, and the count is reset so the next down posts the runnable again.
     */
    class TapActionRunnable implements Runnable {
        public int tapCount = 0;

        @Override
        public void run() {
            if (2 == tapCount) {
                Log.d(tag, "双击");
                tapCount = 0;
                if (!gestureConsumed) {
                    dispatchGesture(4);
                }
                removeCallbacks(tapRunnable);
            } else {
                Log.d(tag, "单击");
                tapCount = 0;
                if (!gestureConsumed) {
                    dispatchGesture(1);
                }
                horizontalSlide = false;
            }
        }
    }

    public void setBrightView(VolumeBrightnessHud hud) {
        this.hud = hud;
    }

    public View.OnTouchListener touchListener = new SurfaceTouchListener(this);

    /**
     * Runs from every constructor. It throws unless the context is an AppCompatActivity, then
     * caches the audio manager, the music stream's maximum volume and the content resolver that
     * the slide handlers read.
     */
    public void setOnTouch(Context context) {
        if (!(context instanceof AppCompatActivity)) {
            throw new IllegalFormatFlagsException("请继承 AppCompatActivity");
        }
        activity = (AppCompatActivity) context;
        setOnTouchListener(touchListener);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        contentResolver = activity.getContentResolver();
    }

    public void setSurfaceTouchLisener(PlaybackControls actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 手势动作
     */
    void dispatchGesture(int definition) {
        if (actionListener != null) {
            actionListener.performAction(definition);
        }
    }

    /**
     * 滑动改变音量
     *
     * @param percent
     */
    final void adjustVolume(float percent) {
        if (audioManager == null) {
            audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // The base is read once per slide and floored at 0. Each percent is an offset from that
        // base, not from the previous step.
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }
        // With maxVolume 15, base 5 and percent 0.2 this gives (int) 3.0 + 5 = 8. A percent of
        // -0.5 gives -7 + 5 = -2, which is clamped to 0.
        int volume = (int) (percent * maxVolume) + initialVolume;
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        hud.setLabelText("音量");
        hud.setValueText(volume + "/" + maxVolume);
        hud.setContainerVisible(true);
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    void adjustBrightness(float percent) {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        try {
            // Unlike volume, this base is reread from the system setting on every move, defaulting
            // to 200. The window override set below leaves that setting unchanged, so each percent
            // is again an offset from the same system value.
            brightness = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("slide", "percent is " + percent + "____" + brightness);
        // A system value of 200 gives 200/255 ≈ 0.784, and percent 0.1 then gives 0.884, shown as
        // (int)(0.884 * 15) = 13/15.
        params.screenBrightness = percent + (brightness / 255.0f);
        if (params.screenBrightness > 1) {
            params.screenBrightness = 1;
        } else if (params.screenBrightness < 0.005f) {
            params.screenBrightness = 0.005f;
        }
        activity.getWindow().setAttributes(params);
        hud.setLabelText("亮度");
        hud.setValueText((int) (params.screenBrightness * 15) + "/15");
        hud.setContainerVisible(true);
    }
}
