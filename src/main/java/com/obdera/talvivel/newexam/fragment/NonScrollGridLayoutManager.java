/*
 * GridLayoutManager for the answer card that reports it cannot scroll vertically, so the grid's
 * RecyclerView never scrolls vertically itself.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {

    final NewExamSolutionAnswerCardFragment fragment;

    NonScrollGridLayoutManager(NewExamSolutionAnswerCardFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false turns off vertical scrolling by this layout manager for the grid.
        return false;
    }
}
