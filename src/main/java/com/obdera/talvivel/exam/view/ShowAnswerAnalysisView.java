/*
 * Bar that inflates exam_view_show_answer_analysis into itself and hands clicks on its
 * tv_showanswer text to an AnalysisClickListener built with this view. A ShowAnswerListener can be
 * set and is kept in a package-visible field.
 */
package com.obdera.talvivel.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

public class ShowAnswerAnalysisView extends LinearLayout {

    private TextView showAnswerView;

    public ShowAnswerAnalysisView(Context context) {
        super(context);
        initView(context);
    }


    public ShowAnswerAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    //显示答案解析时的监听
    public interface ShowAnswerListener {
        void onShowAnswer();
    }

    ShowAnswerListener listener;

    public void setShowAnswerAnalysisListener(ShowAnswerListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化属性
     */
    private void initView(Context context) {
        // Attaching to this layout makes the inflated views its children, so findViewById finds
        // tv_showanswer.
        LayoutInflater.from(context).inflate(R.layout.exam_view_show_answer_analysis, this, true);
        showAnswerView = (TextView) findViewById(R.id.tv_showanswer);
        showAnswerView.setOnClickListener(new AnalysisClickListener(this));
    }

}
