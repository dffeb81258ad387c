/*
 * Reacts to bottom-tab clicks by posting EventBus notifications and analytics events. Each tab is
 * identified by its distance from the end of tabTitles, so the mapping holds only while the last
 * five tabs stay in this order.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.framework.utils.StateUtil;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.util.CourseHistorySync;

import org.simple.eventbus.EventBus;

/**
 * 点击Tab监听
 */
class MainTabSelectListener implements FixedIndicatorView.OnItemClickListener {

    final MainActivity activity;

    MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // With five titles, positions 4, 3, 2, 1 and 0 match these checks in turn; with fewer
        // titles, the lower checks compare against negative positions and never match.
        if (position == activity.tabTitles.length - 1) {
            EventBus.getDefault().post(0, "click_main");
            AnalyticsTracker.trackEvent("进入我的页面");
        }
        // 进入考试的时候传递通知更新
        if (position == activity.tabTitles.length - 2) {
            EventBus.getDefault().post(0, "click_exam");
        }
        // 点击在学界面的时候再传递通知
        if (position == activity.tabTitles.length - 3) {
            if (StateUtil.isAvailable()) {
                EventBus.getDefault().post(0, "click_study");
            }
        }
        // Besides logging, this tab uploads course history on every click.
        if (position == activity.tabTitles.length - 4) {//课堂选项卡
            AnalyticsTracker.trackEvent("进入课堂首页");
            CourseHistorySync.uploadHistory();
        }
        if (position == activity.tabTitles.length - 5) {//首页选项卡
            AnalyticsTracker.trackEvent("进入首页");
        }
    }
}
