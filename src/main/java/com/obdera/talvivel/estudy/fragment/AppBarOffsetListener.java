/*
 * Fades header views as the app bar collapses: titleLayout's alpha follows the fraction scrolled,
 * while titleView, buyCarView and isBuyCourseView get the complement of that fraction.
 */
package com.obdera.talvivel.estudy.fragment;

import android.support.design.widget.AppBarLayout;

import com.obdera.talvivel.estudy.view.AppBarStateListener;

/**
 * 处理头部折叠逻辑
 */
class AppBarOffsetListener extends AppBarStateListener
{
    final EStudyFragment fragment;

    AppBarOffsetListener(EStudyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, ScrollState state) {

    }

    @Override
    public void onVerticalOffset(AppBarLayout appBarLayout, int i) {
        // With a scroll range of 200 and an offset of -50, titleLayout gets 0.25 and the other
        // three views get 0.75.
        fragment.titleLayout.setAlpha(Math.abs(i*1.0f)/appBarLayout.getTotalScrollRange());
        fragment.titleView.setAlpha(1-Math.abs(i*1.0f)/appBarLayout.getTotalScrollRange());
        fragment.buyCarView.setAlpha(1-Math.abs(i*1.0f)/appBarLayout.getTotalScrollRange());
        fragment.isBuyCourseView.setAlpha(1-Math.abs(i*1.0f)/appBarLayout.getTotalScrollRange());
    }
}
