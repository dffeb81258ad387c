/*
 * Answer card for reviewing a finished exam: it shows the result summary and part grid from a
 * SolutionProvider and wires the back, wrong-answer and all-records buttons to listeners.
 * bindFragment stores the provider in the inherited callback field, and getProvider casts it back,
 * so a provider must be bound before setupAnswerCard runs. setupAnswerCard registers with EventBus
 * and binds the views; onDestroy unregisters.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.view.answercard.AnswerCardExamResultView;
import com.talrivel.talvivel.R;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class ExamSolutionAnswerCardFragment extends ExamBaseAnswerCardFragment {
    /**
     * Implements the part lookups over the getParts array, calling it on each lookup; pos must be
     * within the array or the lookup throws.
     */
    public abstract static class SolutionProvider extends ExamBaseAnswerCardFragment.AnswerCardCallback {
        public abstract void onBackClick();
        public abstract boolean isShowTopDesc();
        public abstract ExamResultBean getResult();
        public abstract boolean isBottomVisible();
        public abstract void onWrongClick();
        public abstract void onAllRecordClick();
        public abstract QuesPart[] getParts();
        public abstract ArrayList<String> getSelectedIds();
        public abstract ArrayList<String> getWrongIds();

        public void bindFragment(ExamSolutionAnswerCardFragment frag) {
            frag.setCallback(this);
        }

        @Override
        public QuesPart getQuesPart(int pos) {
            QuesPart[] parts = getParts();
            return parts[pos];
        }

        @Override
        public int getQuestionCount(int pos) {
            QuesPart[] parts = getParts();
            return parts[pos].getQuestionCount();
        }

        @Override
        public int getCount() {
            return getParts().length;
        }
    }

    /**
     * Only values 0 and 1 show the result view.
     */
    private int resultMode;
    private ArrayList<String> cardIds;

    public ExamSolutionAnswerCardFragment() {

    }

    public void setResultMode(int resultMode) {
        this.resultMode = resultMode;
    }

    private void validateData() {
        ArrayList<String> ids = getProvider().getSelectedIds();
        if (ListUtils.isEmpty(ids))
            return;
    }

    /**
     * Throws ClassCastException if the callback was not set through a SolutionProvider.
     */
    final SolutionProvider getProvider() {
        return (SolutionProvider)callback;
    }

    /**
     * Needs getView to be non-null, so it runs only from setupAnswerCard after the view exists.
     */
    private void bindViews() {
        ((ImageView)getView().findViewById(R.id.iv_back)).setOnClickListener(new SolutionCardFinishListener(this));
        getView().findViewById(R.id.tv_wrong).setOnClickListener(new WrongAnswerClickListener(this));
        getView().findViewById(R.id.tv_all_record).setOnClickListener(new SolutionCardSwitchListener(this));

        if (!getProvider().isBottomVisible())
            this.getView().findViewById(R.id.bottomLayout).setVisibility(View.GONE);

        AnswerCardExamResultView view = (AnswerCardExamResultView)getView().findViewById(R.id.view_result);
        // For example, resultMode 2 hides the result view, yet showResult still binds the result
        // data to it.
        boolean showResult = (resultMode == 0) | (resultMode == 1);

        if (showResult)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
        view.showResult(getProvider().getResult());
        view.setIsShowTopDesc(getProvider().isShowTopDesc());

        // The wrong-answer ids are kept in cardIds for this fragment.
        this.cardIds = getProvider().getWrongIds();
        if (!ListUtils.isEmpty(this.cardIds))
            validateData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.exam_fragment_solution_answercard;
    }

    @Override
    public void setupAnswerCard() {
        // The base setup runs first; then EventBus registration and view binding follow.
        super.setupAnswerCard();
        EventBus.getDefault().register(this);
        bindViews();
    }
}
