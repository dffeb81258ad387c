/*
 * Marks the clicked course group as selected and redraws every item, so the next duration button
 * practices that course.
 */
package com.obdera.talvivel.newexam.activity;

import app.exam.adapter2.WeakPracticeAdapter;

class WeakPointItemClickListener implements WeakPracticeAdapter.OnItemClickListener {
    final NewExamWeakPracticeActivity activity;

    WeakPointItemClickListener(NewExamWeakPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.pointAdapter.selectedGroup = position;
        activity.pointAdapter.notifyDataSetChanged();
    }
}
