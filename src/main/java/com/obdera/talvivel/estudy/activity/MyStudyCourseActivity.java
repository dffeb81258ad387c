/*
 * Shows the user's courses as tabs over swipeable pages. initData binds the tab strip and pager
 * and asks the presenter for course types, and the presenter answers through
 * getMyCourseTypeSuccess. That callback builds one tab title and one fragment per type and wires
 * them into the pager. Loading and error callbacks switch the inherited loading and error views.
 * createTitleBar must run before initViews, because initViews attaches the back listener to the
 * title bar it stored.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseTypeInfo;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.study.adapter.CoursePagerAdapter;
import study.contract.MyCourseTypeView;
import app.course.presenter.CourseTypePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 我的课程
 */

public class MyStudyCourseActivity extends BasePresenterFragmentActivity<CourseTypePresenter> implements MyCourseTypeView {

    private StudyTitleBarView studyTitleBar;
    private XTabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyStudyCourseActivity.class));
    }

    @Override
    public TitleBar createTitleBar() {
        // Kept in a field so initViews and initData can reach the left icon and the title text
        // directly.
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        // The layout is set here rather than in initData, so the views that initData looks up
        // already exist.
        setContentView(R.layout.activity_my_study_course_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new MyStudyCourseFinishClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText(getResources().getString(R.string.e_study_my_course_title_name));
        tabLayout = findViewById(R.id.study_my_course_tabLayout);
        viewPager = findViewById(R.id.study_my_course_viewPager);
        presenter.getMyCourseType();
    }

    @Override
    public void getMyCourseTypeSuccess(List<GetMyCourseTypeInfo.ResultBean.CourseTypeListBean> courseTypeList) {
        ArrayList<String> mTitles = new ArrayList<>();
        // Titles are collected in list order, so tab i labels fragment i as long as
        // createFragments keeps the same order; three course types give three titles and three
        // pages.
        for (int i = 0; i < courseTypeList.size(); i++) {
            String tagName = courseTypeList.get(i).getTagName();
            mTitles.add(tagName);
        }
        ArrayList<Fragment> fragments = presenter.createFragments(courseTypeList);
        CoursePagerAdapter coursePagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(coursePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Using the title count as the offscreen limit keeps every created page alive. For
        // example, with four types all four fragments stay in memory instead of being rebuilt on
        // swipe.
        viewPager.setOffscreenPageLimit(mTitles.size());
    }

    @Override
    protected CourseTypePresenter createPresenter() {
        return new CourseTypePresenter();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showError(CacheException e) {
        errorView.setRetryVisible(false);
        // A null exception falls back to a fixed no-data message. Retry is hidden, so the error
        // view offers no way to request again.
        String message = e == null ? "暂无数据" : e.getMessage();
        errorView.setErrorText(message);
        errorView.show();
    }

    @Override
    public void showTips(String tips) {
        ToastUtils.show(this, tips);
    }
}
