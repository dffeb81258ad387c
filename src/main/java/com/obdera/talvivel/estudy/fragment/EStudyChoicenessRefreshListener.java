package com.obdera.talvivel.estudy.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

import app.support.recycler.listener.DataChangeListener;

/**
 * Passes data changes to the fragment's adapter and list. Both fields must be set before any
 * change arrives.
 */
class EStudyChoicenessRefreshListener implements DataChangeListener, OnRefreshListener {
    final EStudyChoicenessFragment fragment;

    EStudyChoicenessRefreshListener(EStudyChoicenessFragment fragment) {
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
