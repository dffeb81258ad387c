/*
 * Inflates the answer-card layout and fills a five-column grid RecyclerView from an
 * AnswerCardAdapter. Both constructors store the context before inflateLayout, because initViews
 * builds the adapter and the grid manager from it. Clicks on grid items go to an
 * AnswerCardListener built with this view. OnItemClickListener, set through
 * setAnswerCardViewItemListener, is the hook that takes a chosen NewExamQuesShowBean.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.talrivel.talvivel.R;

import app.exam.adapter2.AnswerCardAdapter;

import java.lang.ref.WeakReference;

/**
 * 答题卡
 */
public class NewExamAnswerCardView extends RelativeLayout {
    private Context context;
    private TextView questionTypeText;

    AnswerCardAdapter cardAdapter;
    OnItemClickListener itemListener;

    public void setAnswerCardViewItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public NewExamAnswerCardView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    private void initViews() {
        questionTypeText = (TextView) findViewById(R.id.tv_answer_card_question_type);
        // The adapter holds the context only through a WeakReference, so keeping the adapter does
        // not by itself keep the context reachable.
        cardAdapter = new AnswerCardAdapter(new WeakReference<Context>(context));
        RecyclerView rv_answer_card_question_type = (RecyclerView) findViewById(R.id.lrv_answer_card_question_type);
        rv_answer_card_question_type.setAdapter(cardAdapter);
        // Five items per row; the grid manager takes the same stored context.
        rv_answer_card_question_type.setLayoutManager(new DLGridLayoutManager(context, 5));
        cardAdapter.setItemClickListener(new AnswerCardListener(this));
    }

    private void inflateLayout() {
        LayoutInflater
                .from(context)
                .inflate(R.layout.answer_card_view_layout, this, true);
        initViews();
    }

    public interface OnItemClickListener {
        void onItemClick(NewExamQuesShowBean bean);
    }

    public NewExamAnswerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

}
