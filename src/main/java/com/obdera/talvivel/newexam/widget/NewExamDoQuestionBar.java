/*
 * Toolbar of the answering screen with back, settings, countdown clock, answer card, collect and
 * delete areas; one onClick routes each to a DoQuestionBarCallback method. Timing lives in the
 * embedded NewExamSupportAntiChronometer, and startTimer, onPause, onResume and the time getters
 * all delegate to it. The host must therefore pass its own lifecycle pauses and resumes on here.
 * Each constructor runs initView before bindClickListeners, because binding uses the views that
 * initView looks up.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.ModelApplication;
import com.talrivel.talvivel.R;

/**
 * 做题界面工具条
 */
public class NewExamDoQuestionBar extends LinearLayout implements View.OnClickListener {

    public interface DoQuestionBarCallback {

        void onSubmitClick(boolean isSumitNow);

        void onBackClick();

        void onTimeClockClick();

        void onAnswerCardClick();

        void onCollect();

        void onDelete();

        void onSettingClick();
        void onUpdatePerSecond(long time);
    }

    DoQuestionBarCallback callback;

    private ImageView backIcon;
    private LinearLayout settingLayout;
    private LinearLayout timeClockLayout;
    private LinearLayout answerCardLayout;
    private LinearLayout collectLayout;
    private LinearLayout deleteLayout;
    private ImageView collectIcon;
    private NewExamSupportAntiChronometer clock;
    private TextView collectText;
    /**
     * Built in the field initializer, which runs before any constructor body, so the listener
     * already exists when bindClickListeners hands it to the clock.
     */
    private NewExamSupportAntiChronometer.OnTimeCompleteListener timeCompleteListener = new DoQuestionBarTimeListener(this);

    public NewExamDoQuestionBar(Context context) {
        super(context);
        initView(context);
        bindClickListeners();
    }

    private void bindClickListeners() {
        backIcon.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        timeClockLayout.setOnClickListener(this);
        answerCardLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        clock.setOnTimeCompleteListener(timeCompleteListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (callback != null) {
                    callback.onBackClick();
                }
                break;
            case R.id.ll_setting:
                if (callback != null) {
                    callback.onSettingClick();
                }
                break;
            case R.id.ll_timeClock:
                if (callback != null) {
                    // The clock pauses before the timer screen opens, so that time is not counted;
                    // it only runs again when onResume is called. Without a callback the tap is
                    // ignored and the clock keeps running.
                    clock.pause();
                    callback.onTimeClockClick();
                }
                break;
            case R.id.ll_answerCard:
                if (callback != null) {
                    // The answer-card tap pauses the clock in the same way, and also only when a
                    // callback is set.
                    clock.pause();
                    callback.onAnswerCardClick();
                }
                break;
            case R.id.ll_collect:
                if (callback != null) {
                    callback.onCollect();
                }
                break;
            case R.id.ll_delect:
                if (callback != null) {
                    callback.onDelete();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 获取当前的时间
     * @return 当前的时间
     */
    public long getClockNowTime(){
        return  clock.getNowTime();
    }

    /**
     * 剩余时间
     * @return 剩余时间
     */
    public long getCountDownRemainTime(){
        return clock.getCountDownRemainTime();
    }

    /**
     * 答题所用的总时间
     * @return 答题所用的总时间
     */
    public long getSpendTime(){
        return clock.getSpendTime();
    }

    /**
     * Updates icon and label together and keeps the state in the icon's tag as a Boolean. The
     * labels come from the application context's resources, not from this view's context.
     */
    public void setCollected(boolean isCollected) {

        if (isCollected) {
            collectIcon.setImageResource(R.drawable.new_exam_nav_btn_sc_s);
            collectText.setText(ModelApplication.getContext().getResources().getString(R.string.new_exam_collected));
        }else {
            collectIcon.setImageResource(R.drawable.new_exam_nav_btn_sc_n);
            collectText.setText(ModelApplication.getContext().getResources().getString(R.string.new_exam_collect));
        }

        collectIcon.setTag(isCollected);

    }

    public void setDoQuestionBarCallback(DoQuestionBarCallback callback) {
        this.callback = callback;
    }

    /**
     * Continues the clock from where onPause stopped it.
     */
    public void onResume() {
        Logger.log("NewExamDoQuestionBar", "onResumeTime");
        clock.resume();
    }

    public void startTimer(long time) {
        Logger.log("NewExamDoQuestionBar", "startTimerWithTime");
        // The value is passed to the clock unchanged.
        clock.start(time);
    }

    public void onPause() {
        Logger.log("NewExamDoQuestionBar", "onPause");
        clock.pause();
    }

    public void setDoQuestionMode(boolean isDoQuestionMode) {
        if (isDoQuestionMode) {//做题模式才显示倒计时
            timeClockLayout.setVisibility(VISIBLE);
        } else
            timeClockLayout.setVisibility(GONE);
    }

    private void initView(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.new_exam_view_doquestion_bar, this, true);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
        timeClockLayout = (LinearLayout) findViewById(R.id.ll_timeClock);
        answerCardLayout = (LinearLayout) findViewById(R.id.ll_answerCard);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        clock = (NewExamSupportAntiChronometer) findViewById(R.id.time_clock);
        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        // The id is ll_delect, as the layout and the onClick switch both spell it.
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delect);
        collectText = (TextView) findViewById(R.id.tv_collect);
    }

    public void setDeleteVisible(boolean visible) {
        if (visible) {
            // GONE removes the delete area from the row, so the remaining items close the gap.
            deleteLayout.setVisibility(VISIBLE);
        } else
            deleteLayout.setVisibility(GONE);
    }

    public void setAnswerCardVisible(boolean visible) {
        if (visible) {
            answerCardLayout.setVisibility(VISIBLE);
        } else {
            answerCardLayout.setVisibility(GONE);
        }
    }

    public NewExamDoQuestionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindClickListeners();
    }

}
