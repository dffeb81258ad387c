package com.obdera.talvivel.newexam.fragment;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

class MainTabSelectListener implements Indicator.OnItemSelectListener {
    final NewExamMainFragment fragment;

    MainTabSelectListener(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(View view, int position, int lastFragment) {
        //让指定的页面viewpage显示在前端
        fragment.viewPager.setCurrentItem(position, false);
    }
}
