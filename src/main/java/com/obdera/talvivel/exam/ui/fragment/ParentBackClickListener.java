/*
 * Back-control click handler that asks the parent-question fragment to dismiss itself.
 */
package com.obdera.talvivel.exam.ui.fragment;

import android.view.View;

class ParentBackClickListener implements View.OnClickListener {
    final ExamParentQuestionFragment fragment;

    ParentBackClickListener(ExamParentQuestionFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissSelf();
    }
}
