/*
 * Top bar for answering or reviewing questions. It inflates back, more, clock, answer-card,
 * submit, analysis and mistake-record controls around a SupportAntiChronometer, and wraps its
 * timer calls with log lines. Each tap goes through its own listener class to a single
 * DoQuestionBarCallback; the clock and submit listeners pause the clock first. The clock's
 * completion arrives as onSubmitClick(true) and each tick as onUpdatePerSecond. setDoQuestionMode
 * chooses which controls show.
 */
package com.obdera.talvivel.exam.view.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.exam.widget.SupportAntiChronometer;
import com.talrivel.talvivel.R;

public class DoQuestionBar extends LinearLayout {
    /**
     * Package-private, as is clock below, so the listener classes in this package can reach them.
     */
    DoQuestionBarCallback callback;
    SupportAntiChronometer clock;
    private String logTag = "DoQuestionBar";
    private ImageView backButton;
    private ImageView moreButton;
    private LinearLayout clockWrapper;
    private LinearLayout answerCardWrapper;
    private LinearLayout submitWrapper;
    private LinearLayout analysisWrapper;
    private LinearLayout mistakeRecordWrapper;
    /**
     * 时间监听
     */
    private SupportAntiChronometer.TimeCompleteListener timeListener = new DoQuestionBarTimeListener(this);

    public DoQuestionBar(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    /**
     * Needs initView first, because every view used here is found there; both constructors keep
     * that order.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new DoQuestionBarBackListener(this));
        answerCardWrapper.setOnClickListener(new DoQuestionBarAnswerCardListener(this));
        submitWrapper.setOnClickListener(new DoQuestionBarSubmitListener(this));
        moreButton.setOnClickListener(new DoQuestionBarMoreListener(this));
        clockWrapper.setOnClickListener(new DoQuestionBarClockListener(this));
        analysisWrapper.setOnClickListener(new DoQuestionBarAnalysisListener(this));
        mistakeRecordWrapper.setOnClickListener(new DoQuestionBarMistakeRecordListener(this));
        // The clock's completion and per-second ticks reach the callback only through this
        // listener.
        clock.setOnTimeCompleteListener(timeListener);
    }

    /**
     * 恢复计数
     */
    public void resumeTimer() {
        Logger.log(logTag, "onResumeTime");
        clock.resume();
    }

    /**
     * 点击开始时，将计时器重置
     */
    public void startPointTimer() {
        Logger.log(logTag, "startPointTime");
        clock.restart();
    }

    /**
     * 停止掉计时器
     */
    public void stopTimer() {
        Logger.log(logTag, "stopTimer");
        clock.stop();
    }

    /**
     * 获取当前时间
     */
    public long getClockNowTime() {
        return clock.getNowTime();
    }

    /**
     * 获取倒计时还剩下的时间
     */
    public long getCountDownRemainTime() {
        return clock.getCountDownRemainTime();
    }

    /**
     * 获取到目前为止 已经过去多久
     */
    public long getSpendTime() {
        return clock.getSpendTime();
    }

    /**
     * 从某一个时间开始 计时
     *
     * @param timeAlreadyUsed 某一个时间
     */
    public void startTimer(long timeAlreadyUsed) {
        // timeAlreadyUsed is passed unchanged to the clock's startFrom; its unit is whatever the
        // clock uses.
        Logger.log(logTag, "startTimerWithTime");
        clock.startFrom(timeAlreadyUsed);
    }

    /**
     * 暂停计时
     */
    public void pauseTimer() {
        Logger.log(logTag, "onPause");
        clock.pause();
    }

    /**
     * 设置分析界面是否显示
     *
     * @param visible visible
     */
    public void setAnswerAnalysisVisibleGone(int visible) {
        analysisWrapper.setVisibility(visible);
    }

    public void setDoQuestionBarCallback(DoQuestionBarCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置是做题或翻看解析
     *
     * @param isDoQuestion 是否做题
     */
    public void setDoQuestionMode(boolean isDoQuestion) {
        if (isDoQuestion) {
            clockWrapper.setVisibility(VISIBLE);
            answerCardWrapper.setVisibility(VISIBLE);
            submitWrapper.setVisibility(VISIBLE);
            analysisWrapper.setVisibility(GONE);
            mistakeRecordWrapper.setVisibility(GONE);
        } else {
            answerCardWrapper.setVisibility(VISIBLE);
            clockWrapper.setVisibility(GONE);
            submitWrapper.setVisibility(GONE);
        }
    }

    public void setShowMistakeRecordVisibleGone(int visible) {
        mistakeRecordWrapper.setVisibility(visible);
    }

    public interface DoQuestionBarCallback {
        void onBackClick();

        void onAnswerCardClick();

        /**
         * The flag is true only when the clock completes and false when the submit button is
         * tapped.
         */
        void onSubmitClick(boolean isTimeCompleteAutoCommit);

        void onMoreClick();

        void onUpdatePerSecond(long time);

        void onTimeClockClick();

        void onAnalysisClick();

        void onMistakeRecordClick();
    }

    private void initView(Context context) {
        // Attaching to this bar lets the findViewById calls below find the inflated views.
        LayoutInflater.from(context).inflate(R.layout.exam_view_doquestion_bar, this, true);
        backButton = (ImageView) findViewById(R.id.tv_back);
        moreButton = (ImageView) findViewById(R.id.tv_more);
        clock = (SupportAntiChronometer) findViewById(R.id.tv_clock);
        clockWrapper = (LinearLayout) findViewById(R.id.wrapper_clock);
        answerCardWrapper = (LinearLayout) findViewById(R.id.wrapper_answercard);
        submitWrapper = (LinearLayout) findViewById(R.id.wrapper_submit);
        analysisWrapper = (LinearLayout) findViewById(R.id.wrapper_open_close_analysis);
        mistakeRecordWrapper = (LinearLayout) findViewById(R.id.wrapper_mistake_record);
    }

    public DoQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }
}
