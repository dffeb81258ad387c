/*
 * Reports that vertical scrolling is never possible, so the list it lays out does not scroll
 * vertically on its own. It keeps a reference to the ranking fragment that created it.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

/**
 * 禁止竖向滑动的LinearLayoutManager
 */
class NonScrollableLinearLayoutManager extends DLLinearLayoutManager {
    final RankingListFragment rankingFragment;

    NonScrollableLinearLayoutManager(RankingListFragment fragment, Context context) {
        super(context);
        rankingFragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
