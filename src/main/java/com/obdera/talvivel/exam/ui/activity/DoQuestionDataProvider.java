/*
 * Host object for the question pager adapter. Each getter reads a field of the activity at call
 * time and returns that same object, not a copy: the answer map keyed by question id, the current
 * mode, and the fragment callback. Nothing is cached here, so the pager always sees the activity's
 * latest values.
 */
package com.obdera.talvivel.exam.ui.activity;

import app.exam.adapter.ExamQuesPagerAdapter;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.ui.fragment.ExamQuestionFragment;

import java.util.HashMap;

class DoQuestionDataProvider implements ExamQuesPagerAdapter.QuesPagerHost {
    final ExamDoQuestionActivity activity;

    DoQuestionDataProvider(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public HashMap<String, UserAnswer> getUserAnswers() {
        return activity.userAnswers;
    }

    @Override
    public int getDoQuestionMode() {
        return activity.currentMode;
    }

    @Override
    public ExamQuestionFragment.DataProvider getAnswerListener() {
        return activity.questionFragmentListener;
    }
}
