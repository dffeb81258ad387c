/*
 * Completes a deferred show of the solution answer card. The loading dialog is hidden first. Then,
 * unless the activity is finishing, the fragment is stored as answerCardFragment, the floating
 * button is hidden and the prepared transaction is committed.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.obdera.talvivel.newexam.fragment.NewExamSolutionAnswerCardFragment;

class ShowAnswerCardRunnable implements Runnable {
    final NewExamDoQuestionActivity activity;
    final NewExamSolutionAnswerCardFragment fragment;
    final android.support.v4.app.FragmentTransaction transaction;

    ShowAnswerCardRunnable(NewExamDoQuestionActivity activity, NewExamSolutionAnswerCardFragment fragment, android.support.v4.app.FragmentTransaction transaction) {
        this.activity = activity;
        this.fragment = fragment;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        activity.hideDialogLoading();
        // A finishing activity skips the commit, but the loading dialog has still been hidden.
        if (activity.isFinishing()) return;
        activity.answerCardFragment = fragment;
        activity.floatButton.setVisibility(View.GONE);
        transaction.commit();
    }
}
