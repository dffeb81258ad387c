/*
 * Handles the solution answer card's actions in the question activity. Full analysis and
 * single-question selection put the whole question list back into the pager. Error analysis swaps
 * in cachedQuestions instead. Each sets isResultMode and useCachedQuestions, shows the chosen
 * question, removes the card and shows the floating button, while back asks for exit confirmation.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.obdera.framework.util.ListUtils;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.fragment.NewExamSolutionAnswerCardFragment;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;

class SolutionAnswerCardListener extends NewExamSolutionAnswerCardFragment.AnswerCardListener {
    final NewExamDoQuestionActivity activity;

    SolutionAnswerCardListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAllAnalysis() {
        if (activity.newExamCommonBean == null) return;
        if (activity.newExamCommonBean.getNewExamQuesShowBeanList() == null) return;
        activity.useCachedQuestions = false;
        activity.isResultMode = true;
        // A count different from the full list is taken to mean the pager holds another list, such
        // as the error subset, so the full list is restored; equal counts skip the refresh.
        if (activity.pagerAdapter.getCount() != activity.newExamCommonBean.getNewExamQuesShowBeanList().size()) {
            activity.pagerAdapter.setQuestionBeans(activity.newExamCommonBean.getNewExamQuesShowBeanList());
            activity.pagerAdapter.notifyDataSetChanged();
        }
        activity.questionPager.setCurrentItem(0);
        activity.showQuestionAt(0);
        activity.removeFragment(NewExamSolutionAnswerCardFragment.class);
        activity.floatButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowErrorAnalysis() {
        if (activity.newExamCommonBean == null) return;
        if (activity.newExamCommonBean.getNewExamQuesShowBeanList() == null) return;
        // The error subset is built once from questions that are both done and wrong, so
        // unanswered ones are left out; later calls reuse the cached list.
        if (ListUtils.isEmpty(activity.cachedQuestions)) {
            for (NewExamQuesShowBean questionBean : activity.newExamCommonBean.getNewExamQuesShowBeanList()) {
                if (questionBean.isDone() && !questionBean.isRight()) {
                    activity.cachedQuestions.add(questionBean);
                }
            }
        }
        // If no answered question is wrong, only a toast appears and the card stays open.
        if (ListUtils.isEmpty(activity.cachedQuestions)) {
            ToastUtils.show(activity.activity, activity.getResources().getString(R.string.new_exam_no_erro_ques));
            return;
        }
        activity.pagerAdapter.setQuestionBeans(activity.cachedQuestions);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.questionPager.setCurrentItem(0);
        activity.useCachedQuestions = true;
        activity.isResultMode = true;
        activity.showQuestionAt(0);
        activity.removeFragment(NewExamSolutionAnswerCardFragment.class);
        activity.floatButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBack() {
        activity.showExitConfirm();
    }

    @Override
    public void onQuestionSelected(NewExamQuesShowBean questionBean) {
        if (questionBean == null) return;
        if (activity.newExamCommonBean == null) return;
        // Uses the same count check as onShowAllAnalysis to restore the full list before indexing
        // by serial number.
        if (activity.pagerAdapter.getCount() != activity.newExamCommonBean.getNewExamQuesShowBeanList().size()) {
            activity.pagerAdapter.setQuestionBeans(activity.newExamCommonBean.getNewExamQuesShowBeanList());
            activity.pagerAdapter.notifyDataSetChanged();
        }
        activity.useCachedQuestions = false;
        activity.isResultMode = true;
        // Serial numbers are 1-based, so serial 3 shows and selects pager index 2 of the full
        // list.
        activity.showQuestionAt(questionBean.getSerialNum() - 1);
        activity.questionPager.setCurrentItem(questionBean.getSerialNum() - 1);
        activity.removeFragment(NewExamSolutionAnswerCardFragment.class);
        activity.floatButton.setVisibility(View.VISIBLE);
    }
}
