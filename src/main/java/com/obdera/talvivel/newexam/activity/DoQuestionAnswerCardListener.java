/*
 * Routes the answer card's callbacks back into the question activity, and every path removes the
 * card fragment. Commit then submits the exam. Back and question selection instead resume the
 * question bar, and selection also moves the pager.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.fragment.NewExamQuestionAnswerCardFragment;

class DoQuestionAnswerCardListener extends NewExamQuestionAnswerCardFragment.AnswerCardCallback {
    final NewExamDoQuestionActivity activity;

    DoQuestionAnswerCardListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommit() {
        activity.removeFragment(NewExamQuestionAnswerCardFragment.class);
        activity.submitExam();
    }

    @Override
    public void onBack() {
        // The floating button is shown again on leaving the card only in exam mode 2; in other
        // modes its visibility is left unchanged.
        if (Preference.getInstance().readExamMode() == 2) {
            activity.floatButton.setVisibility(View.VISIBLE);
        }
        activity.doQuestionBar.onResume();
        activity.removeFragment(NewExamQuestionAnswerCardFragment.class);
    }

    @Override
    public void onQuestionSelected(NewExamQuesShowBean questionBean, boolean fromErrorQuestions) {
        activity.doQuestionBar.onResume();
        activity.removeFragment(NewExamQuestionAnswerCardFragment.class);
        // A null selection still closes the card, because the removal above runs before this
        // check.
        if (questionBean == null) return;
        // Error-question selections are located with indexOfQuestion. Otherwise the serial number
        // is 1-based, so serial 5 moves the pager to index 4.
        if (fromErrorQuestions) {
            activity.questionPager.setCurrentItem(activity.indexOfQuestion(questionBean));
        } else {
            activity.questionPager.setCurrentItem(questionBean.getSerialNum() - 1);
        }
    }
}
