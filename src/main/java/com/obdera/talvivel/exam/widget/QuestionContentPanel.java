/*
 * Container for a question stem that shows HTML content in a CommonContentView with fixed colors
 * and the large text size. setContent sets the HTML with a dark gray color and then reapplies the
 * text_large dimension. Any size given earlier through setContentTextSize is therefore replaced on
 * each call.
 */
package com.obdera.talvivel.exam.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.obdera.talvivel.exam.utils.ExamDataCallback;
import com.talrivel.talvivel.R;

/**
 * 题干部分容器
 */
public class QuestionContentPanel extends LinearLayout implements ExamDataCallback {
    private CommonContentView contentView;

    public QuestionContentPanel(Context context) {
        super(context);
        initView(context);
    }

    public QuestionContentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The three-argument LinearLayout constructor exists from API 11.
     */
    @TargetApi(11)
    public QuestionContentPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.exam_view_question_panel, this, true);
        contentView = (CommonContentView) findViewById(R.id.question_content);
        contentView.setTextColorRes(R.color.do_ques_black_1, Color.WHITE);
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentView.setTextSize(contentTextSize);
    }

    /**
     * 设置题干内容
     */
    public void setContent(String html) {
        contentView.setHtmlContent(html, "#333333");
        applyTextSize(getContext());
    }

    private void applyTextSize(Context context) {
        // Pixel size read from resources, recomputed on every setContent call.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_large);
        setContentTextSize(textSize);
    }
}
