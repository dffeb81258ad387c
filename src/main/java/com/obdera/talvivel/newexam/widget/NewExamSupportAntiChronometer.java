package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 做题计时器: a Chronometer that counts the seconds spent answering, from a starting value, and
 * shows them as mm:ss. Each tick is reported to the OnTimeCompleteListener.
 */
public class NewExamSupportAntiChronometer extends Chronometer {

    public interface OnTimeCompleteListener {
        void onUpdatePerSecond(long time);

        void onComplete();
    }

    private OnTimeCompleteListener timeCompleteListener;
    /** Seconds counted so far. */
    private long currentTime;
    private SimpleDateFormat timeFormat;

    public NewExamSupportAntiChronometer(Context context) {
        super(context);
        init();
    }

    public NewExamSupportAntiChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                tick();
            }
        });
    }

    final void tick() {
        currentTime++;
        if (timeCompleteListener != null) {
            timeCompleteListener.onUpdatePerSecond(currentTime);
        }
        updateText();
    }

    private void updateText() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        setText(timeFormat.format(new Date(currentTime * 1000)));
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.timeCompleteListener = listener;
    }

    /**
     * Starts counting from time seconds (the time already spent on the paper).
     */
    public void start(long time) {
        currentTime = time < 0 ? 0 : time;
        updateText();
        start();
    }

    public void pause() {
        stop();
    }

    public void resume() {
        start();
    }

    /** Seconds spent answering. */
    public long getSpendTime() {
        return currentTime;
    }

    /** The clock's time now, in seconds. */
    public long getNowTime() {
        return currentTime;
    }

    /** The clock only counts up, so what it holds now is what is left to show. */
    public long getCountDownRemainTime() {
        return currentTime;
    }
}
