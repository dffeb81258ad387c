/*
 * Chronometer that keeps its own seconds counter, currentTime, for counting up or down, and shows
 * it as mm:ss. currentTime, countDown and timeCompleteListener are package-visible, and the tick
 * listener is built with this instance. startFrom sets the starting point and totalTime, and
 * getSpendTime derives the time used from those two. setIsCountDown must match the direction the
 * counter runs in.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 重写Chronometer,支持正计时和倒计时,可以拿到时间.
 */
public class SupportAntiChronometer extends Chronometer {
    TimeCompleteListener timeCompleteListener;
    /**
     * Seconds; updateText multiplies by 1000 to format it.
     */
    long currentTime;
    /*
    * 答题用时计算时使用
    * */
    private long totalTime;
    /**
     * Selects how getSpendTime reads currentTime.
     */
    boolean countDown = false;

    Chronometer.OnChronometerTickListener tickListener = new AntiChronometerTickListener(this);

    private SimpleDateFormat timeFormat;

    public SupportAntiChronometer(Context context) {
        super(context);
        setOnChronometerTickListener(tickListener);
    }

    public SupportAntiChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(tickListener);
    }

    public void setIsCountDown(boolean countDown) {
        this.countDown = countDown;
    }

    public void setOnTimeCompleteListener(TimeCompleteListener timeCompleteListener) {
        this.timeCompleteListener = timeCompleteListener;
    }

    final void updateText() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("mm:ss");
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        // UTC keeps the device time zone from shifting the output; 125 seconds shows as "02:05",
        // and the hour part is dropped, so 3725 also shows "02:05".
        setText(timeFormat.format(new Date(currentTime * 1000)));
    }

    public void resume() {
        start();
    }

    public void restart() {
        startFrom(-1);
    }

    public void pause() {
        stop();
    }

    /**
     * 传入-1时从上次设置的时间重新开始,否则同时录入总用时
     *
     * @param time 重新开始的时刻
     */
    public void startFrom(long time) {
        // -1 restarts from the last totalTime; any other value becomes both the current time and
        // the new total.
        if (time == -1) {
            currentTime = totalTime;
        } else {
            currentTime = time;
            totalTime = time;
        }
        start();
    }

    public long getSpendTime() {
        if (countDown) {
            // Counting down from 600 with 450 left gives 150 seconds spent.
            return totalTime - currentTime;
        } else {
            return currentTime;
        }
    }

    /**
     * 拿到此时已经答题的秒数
     */
    public long getNowTime() {
        return currentTime;
    }

    /**
     * 倒计时的时间
     */
    public long getCountDownRemainTime() {
        return currentTime;
    }

    public interface TimeCompleteListener {
        void onUpdatePerSecond(long time);

        void onComplete();
    }
}
