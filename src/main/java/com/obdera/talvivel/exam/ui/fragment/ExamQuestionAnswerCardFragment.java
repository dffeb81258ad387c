/*
 * Shows an answer card listing question parts, with the elapsed time, done and undone counts, and
 * a submit button. The data source is bound through bindFragment and read through getDataSource.
 * setupAnswerCard reads the time argument before it fills the views.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.exam.entity.QuesPart;
import com.talrivel.talvivel.R;

public class ExamQuestionAnswerCardFragment extends ExamBaseAnswerCardFragment {
    private String time;

    /**
     * Parts act as the card items, and getQuestionCount reports each part's question count. position
     * must lie within getParts().
     */
    public abstract static class AnswerCardDataSource extends AnswerCardCallback {
        public void bindFragment(ExamQuestionAnswerCardFragment fragment) {
            fragment.setCallback(this);
        }

        @Override
        public QuesPart getQuesPart(int position) {
            return getParts()[position];
        }

        @Override
        public int getQuestionCount(int position) {
            return getParts()[position].getQuestionCount();
        }

        @Override
        public int getCount() {
            return getParts().length;
        }

        public abstract int getDoneCount();

        public abstract int getUndoCount();

        public abstract QuesPart[] getParts();

        public abstract void submitAnswers();
    }

    private TextView timeView, undoCountView, fromWhereView;

    /**
     * Casts the shared callback, so it only works after bindFragment has set an
     * AnswerCardDataSource.
     */
    final AnswerCardDataSource getDataSource() {
        return (AnswerCardDataSource) callback;
    }

    /**
     * Needs the fragment's view to exist, since every lookup goes through getView().
     */
    private void initViews() {
        ((TextView) getView().findViewById(R.id.titlebarTextView)).setText(R.string.exam_title_answer_card);
        ImageView backView = (ImageView) getView().findViewById(R.id.iv_back);
        backView.setImageResource(R.drawable.nav_btn_close_n);
        backView.setOnClickListener(new AnswerCardClickListener(this));

        timeView = (TextView) getView().findViewById(R.id.tv_time);
        undoCountView = (TextView) getView().findViewById(R.id.tv_total_undo_count);
        fromWhereView = (TextView) getView().findViewById(R.id.tv_from_where);
        timeView.setText(time);
        int doneCount = getDataSource().getDoneCount();
        int undoCount = getDataSource().getUndoCount();
        // The first number is the total, done plus undone, and the second is the undone count; 7
        // done and 3 undone show 10 and 3.
        undoCountView.setText(getString(R.string.exam_text_total_undo_count, undoCount + doneCount, undoCount));

        getView().findViewById(R.id.tvBtnSubmit).setOnClickListener(new AnswerCardSubmitListener(this));
    }

    @Override
    public void setupAnswerCard() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read before super.setupAnswerCard and initViews, because initViews writes time into
            // timeView; a missing key leaves it empty.
            time = arguments.getString("key_time", "");
        }
        super.setupAnswerCard();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_fragment_question_answercard;
    }
}
