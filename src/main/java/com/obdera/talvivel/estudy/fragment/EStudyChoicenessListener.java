package com.obdera.talvivel.estudy.fragment;

import app.support.recycler.listener.DataChangeListener;

/**
 * Passes data changes to the fragment's adapter and list. Both fields must be set before any
 * change arrives.
 */
class EStudyChoicenessListener implements DataChangeListener {
    final EStudyChoicenessFragment fragment;

    EStudyChoicenessListener(EStudyChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.adapter.notifyDataSetChanged();
        fragment.recyclerView.a(0);
    }
}
