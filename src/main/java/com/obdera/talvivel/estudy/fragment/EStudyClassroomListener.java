package com.obdera.talvivel.estudy.fragment;

import app.support.recycler.listener.DataChangeListener;

/**
 * Passes data changes to the fragment's adapter and list. Both must exist before a change fires.
 */
class EStudyClassroomListener implements DataChangeListener {
    final EStudyClassroomFragment fragment;

    EStudyClassroomListener(EStudyClassroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.a(0);
    }
}
