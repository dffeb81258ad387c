/*
 * Supplies the TextView that the indicator's transition listener updates for each bottom tab by
 * taking it from the tab's MainIndicatorRelativeLayout; every tab item view must be of that type,
 * or the cast fails.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.talvivel.home.widget.MainIndicatorRelativeLayout;

/**
 * 主界面底部Tab提供者
 */
class MainTabTextProvider extends OnTransitionTextListener {

    final MainActivity activity;

    MainTabTextProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public TextView getTextView(View tabItemView, int position) {
        MainIndicatorRelativeLayout view = (MainIndicatorRelativeLayout) tabItemView;
        return view.getTextView();
    }
}
