/*
 * Marks the tapped point index as selected in the fragment's point adapter, then redraws the whole
 * list so the selection shows.
 */
package com.obdera.talvivel.newexam.fragment;

import app.exam.adapter.ThreeLevelPointAdapter;

class PointIndexChangedListener implements ThreeLevelPointAdapter.OnPointClickListener {

    final NewExamPointFragment fragment;

    PointIndexChangedListener(NewExamPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPointClick(int index, String data) {
        fragment.pointAdapter.selectedIndex = index;
        fragment.pointAdapter.notifyDataSetChanged();
    }
}
