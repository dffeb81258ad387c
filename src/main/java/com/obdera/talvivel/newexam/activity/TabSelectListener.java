/*
 * Keeps the topic activity's ViewPager in step with its tab indicator: selecting a tab moves the
 * pager to the same position, without the smooth-scroll animation.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

    class TabSelectListener implements Indicator.OnItemSelectListener {

        final NewExamErrorSaveBookTopicActivity activity;

        TabSelectListener(NewExamErrorSaveBookTopicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(View view, int position, int prevPosition) {
            activity.viewPager.setCurrentItem(position, false);
        }
    }
