/*
 * Supplies the solution card shown after submission: item models, parts, a result built from
 * paper, questionIds and userAnswers, and the wrong question ids, which back both the wrong and
 * selected lists. Each navigation button removes the card fragment first; item clicks and back
 * open the ALL_QUES list, the wrong button opens MIS_QUES at 0, and the all-records button
 * finishes the activity.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.talvivel.exam.entity.ExamResultBean;
import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.ui.fragment.ExamSolutionAnswerCardFragment;
import com.obdera.talvivel.exam.view.answercard.AnswerItemView;

import java.util.ArrayList;

class SolutionAnswerCardCallback extends ExamSolutionAnswerCardFragment.SolutionProvider {

    final ExamDoQuestionActivity activity;

    SolutionAnswerCardCallback(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public AnswerItemView.ItemModel getItemView(int index) {
        return activity.getSolutionItem(index);
    }

    @Override
    public ExamResultBean getResult() {
        return activity.buildExamResult(activity.paper, activity.questionIds, activity.userAnswers);
    }

    @Override // closes the answer card
    public boolean closeCard() {
        // This card's fragment is removed, whereas the exam card is only hidden, and no timer is
        // resumed here.
        activity.removeFragment(ExamSolutionAnswerCardFragment.class);
        return true;
    }

    @Override
    public void onItemSelected(int index) {
        closeCard();
        // The adapter's index is set to the chosen item before goToQuestion opens the ALL_QUES
        // list at that same index.
        activity.pageAdapter.setCurrentIndex(index);
        activity.goToQuestion("ALL_QUES", index);
    }

    @Override
    public QuesPart[] getParts() {
        return activity.getQuesParts();
    }

    @Override
    public void onCardReady() {

    }

    @Override
    public boolean isShowTopDesc() {
        return true;
    }

    @Override
    public ArrayList<String> getWrongIds() {
        return activity.wrongQuestionIds;
    }

    @Override
    public boolean isBottomVisible() {
        return true;
    }

    @Override
    public ArrayList<String> getSelectedIds() {
        return activity.wrongQuestionIds;
    }

    @Override
    public void onBackClick() {
        closeCard();
        // Back opens the full list at its first question, index 0.
        activity.goToQuestion("ALL_QUES", 0);
    }

    @Override
    public void onWrongClick() {
        closeCard();
        activity.goToQuestion("MIS_QUES", 0);
    }

    @Override
    public void onAllRecordClick() {
        activity.finish();
    }

}
