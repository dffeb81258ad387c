/*
 * Feeds the in-exam answer card from ExamDoQuestionActivity, taking item models and parts from the
 * activity and counts from userAnswers and questionIds. Item selection and submission both call
 * closeCard first, so the timer resumes and the card hides before the pager jumps or the paper is
 * submitted.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.talvivel.exam.entity.QuesPart;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionAnswerCardFragment;
import com.obdera.talvivel.exam.view.answercard.AnswerItemView;

class AnswerCardCallback  extends ExamQuestionAnswerCardFragment.AnswerCardDataSource{

    final ExamDoQuestionActivity activity;

    AnswerCardCallback(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public AnswerItemView.ItemModel getItemView(int index) {
        return activity.getAnswerItem(index);
    }

    @Override
    public int getDoneCount() {
        return activity.userAnswers.size();
    }

    @Override
    public int getUndoCount() {
        // The unanswered count is the total minus the answered, so 20 question ids with 5 user
        // answers give 15.
        return activity.questionIds.size() - activity.userAnswers.size();
    }

    @Override
    public QuesPart[] getParts() {
        return activity.getQuesParts();
    }

    /**
     * Closes the card and resumes the timer, and always returns true.
     */
    @Override // closes the answer card
    public boolean closeCard() {
        activity.doQuestionBar.resumeTimer();
        activity.hideFragment(ExamQuestionAnswerCardFragment.class);
        return true;
    }

    @Override
    public void onItemSelected(int index) {
        closeCard();
        activity.viewPager.setCurrentItem(index);
    }

    @Override
    public void onCardReady() {

    }

    @Override
    public void submitAnswers() {
        closeCard();
        activity.submitPaper();
    }
}
