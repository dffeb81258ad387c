package com.obdera.talvivel.estudy.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

import app.support.recycler.listener.DataChangeListener;

/**
 * Passes data changes to the fragment's adapter and list. Both must exist before a change fires.
 */
class EStudyClassroomRefreshListener implements DataChangeListener, OnRefreshListener {
    final EStudyClassroomFragment fragment;

    EStudyClassroomRefreshListener(EStudyClassroomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A pull to refresh binds the rows again, and each row loads its data anew.
     */
    @Override
    public void onRefresh() {
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.refreshComplete(0);
    }
}
