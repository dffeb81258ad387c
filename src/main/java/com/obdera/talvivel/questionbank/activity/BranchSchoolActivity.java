/*
 * Shows the branch schools as swipeable tabbed pages. initData sets the title, looks up the tab
 * bar and pager, asks the presenter to load the schools, and wires the back icon. The presenter
 * reports the result through getBranchSchoolSuccess, which builds the pager adapter from the
 * presenter's fragments and school names and binds the tabs to it. The title bar made in
 * createTitleBar is kept in a field so initData can set its text and its back listener.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cache.CacheException;
import app.study.adapter.CoursePagerAdapter;
import app.questionbank.exam.BranchSchoolPresenter;
import app.questionbank.home.view.BranchSchoolView;
import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.activity.BasePresenterFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

public class BranchSchoolActivity extends BasePresenterFragmentActivity<BranchSchoolPresenter> implements BranchSchoolView {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private StudyTitleBarView studyTitleBar;

    /**
     * Needs no extras; the screen gets everything it shows from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BranchSchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.getTitleText().setText("全国分校");
        // findViewById here depends on the layout that parseArguments installs.
        tabLayout = findViewById(R.id.branch_school_tabLayout);
        viewPager = findViewById(R.id.branch_school_ViewPager);
        // The tab bar and pager are looked up before this call, so they are assigned by the time
        // the success callback uses them.
        presenter.loadBranchSchools();
        studyTitleBar.getLeftIcon().setOnClickListener(new BranchSchoolBackListener(this));
    }

    @Override
    public TitleBar createTitleBar() {
        // initData dereferences studyTitleBar, so createTitleBar must have run before it.
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_branch_school_layout);
    }

    @Override
    public void getBranchSchoolSuccess(List<GetBranchSchool.DataBean.FormListBean> beans) {
        ArrayList<Fragment> fragments = presenter.buildFragments(beans);
        ArrayList<String> schoolNames = presenter.getSchoolNames();
        // The adapter pairs the fragment list with the names list, which give the pages and their
        // tab titles.
        CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(), fragments, schoolNames);
        viewPager.setAdapter(adapter);
        // The adapter is set first, because setupWithViewPager builds its tabs from the pager's
        // current adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showError(CacheException t) {

    }

    @Override
    protected BranchSchoolPresenter createPresenter() {
        return new BranchSchoolPresenter();
    }

    @Override
    public void showTips(String content) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
