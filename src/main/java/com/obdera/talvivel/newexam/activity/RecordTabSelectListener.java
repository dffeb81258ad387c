/*
 * Keeps the record activity's pager in step with the tab indicator.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

/**
 * 点击切换VIEWPAGER
 */
class RecordTabSelectListener implements Indicator.OnItemSelectListener {
    final NewExamRecordActivity activity;

    RecordTabSelectListener(NewExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View clickView, int position, int prevPosition) {
        // Passing false jumps straight to the page without scrolling through those between.
        activity.viewPager.setCurrentItem(position, false);
    }
}
