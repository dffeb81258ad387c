/*
 * Shows VIP courses as tabs, one per course category. loadCategories shows the loading view and
 * requests the category list through CourseFactory; the error view's retry listener calls the same
 * method. VipListDataCallback receives the response. initViewPager then builds a pager with one
 * CourseCwareFragment per category, each given that category's typeId. categories must be filled
 * before initViewPager, because the adapter reads it for the tab count, labels and fragment
 * arguments.
 */
package com.obdera.talvivel.course.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import course.request.CourseApiType;
import app.course.factory.CourseFactory;

import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.course.entity.CourseCatgory;
import com.obdera.talvivel.course.fragment.CourseCwareFragment;
import com.obdera.talvivel.exam.widget.MViewPager;
import com.talrivel.talvivel.R;

import java.util.List;

public class CourseVipListActivity extends BaseModelFragmentActivity {
    List<CourseCatgory> categories;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorHelper;
    MViewPager viewPager;
    /**
     * Callback for the category request; it holds this activity so it can fill categories and
     * build the pager.
     */
    private ResultCallback categoryCallback = new VipListDataCallback(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.course_vip_list_activity);
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeftButton().setOnClickListener(new VipListCloseListener(this));
    }

    @Override
    protected void loadData() {
        titleBar.getTitleView().setText(R.string.vip_course);
        errorView.setRetryListener(new VipListRefreshListener(this));
        loadCategories();
    }

    /**
     * Entry point for both the first load and each retry: it hides any earlier error and shows the
     * loading view before sending the request.
     */
    final void loadCategories() {
        errorView.hide();
        loadingView.showLoading();
        new CourseFactory(CourseApiType.GET_CATEGORY_LIST, categoryCallback).load();
    }

    @Override
    protected void initView() {
        indicatorView = (ScrollIndicatorView) findViewById(R.id.exam_main_indicator);
        int selectColor = getResources().getColor(R.color.color_bar_color);
        // The indicator bar uses color_bar_color and sits at the bottom of the tab strip.
        ColorBar scrollBar = new ColorBar(activity, selectColor, 4);
        scrollBar.setHeight(50);
        scrollBar.setHeight(4);
        scrollBar.setGravity(ScrollBar.Gravity.BOTTOM);
        indicatorView.setScrollBar(scrollBar);
        viewPager = (MViewPager) findViewById(R.id.exam_main_viewPager);
        // Ties the tab strip to the pager; its adapter is set later in initViewPager, once
        // categories exist.
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
    }

    final void initViewPager() {
        OnTransitionTextListener transitionListener = new OnTransitionTextListener();
        // Tab text colors move between main_color and color_8d96a3 as pages change.
        transitionListener.setColor(getResources().getColor(R.color.main_color),
                getResources().getColor(R.color.color_8d96a3));
        indicatorView.setOnTransitionListener(transitionListener);
        viewPager.setCanScroll(true);
        indicatorHelper.getIndicator().setOnItemSelectListener(new VipTabSelectListener(this));
        // Keeps up to 4 pages on each side of the current one alive, so switching between nearby
        // categories does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
    }

    private class CategoryPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are reused when possible. The inflated layout's root must be a TextView,
            // because it is cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.course_indictor_view, container, false);
            }
            TextView itemView = (TextView) convertView;
            itemView.setText(categories.get(position).getTypeName());
            itemView.setPadding(25, 5, 25, 5);
            return convertView;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Each page is a new CourseCwareFragment whose only argument is the category's typeId.
         */
        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = new CourseCwareFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", categories.get(position).getTypeId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return 1;
        }
    }
}
