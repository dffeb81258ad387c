/*
 * Shows the exam papers of one category as tabbed pages. start passes a title and a numeric
 * viewType. parseArguments reads them back. initData titles the bar, fills courseInfo, and asks
 * the presenter for the papers of that viewType. getPaperSecondAndThreeLevelDataSuccess builds the
 * pager from the returned paper list and courseInfo and binds the tabs to it.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import cache.CacheException;
import app.common.ui.ToastUtils;
import talvivel.exam.ui.adapter.PaperPagerAdapter;
import app.questionbank.exam.PaperSecondLevelPresenter;
import app.questionbank.home.view.PaperView;
import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.activity.BasePresenterFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class QuestionBankDoExamPaperActivity extends BasePresenterFragmentActivity<PaperSecondLevelPresenter> implements PaperView {

    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private int viewType;
    private String viewName;
    private StudyTitleBarView studyTitleBar;
    /**
     * A single instance filled once by fillCourseInfo and handed to the paper pager adapter.
     */
    private FirstLevelBeanCourse courseInfo = new FirstLevelBeanCourse();

    private void fillCourseInfo() {
        courseInfo.setCourseName(viewName);
        // The numeric viewType serves as the course ID, so viewType 5 gives the ID "5", the same
        // string sent to loadPaperSecondLevel.
        courseInfo.setCourseID(String.valueOf(viewType));
        // "exam_paper" marks paper practice; the chapter list screen uses "exam_point".
        courseInfo.setPaperFlag("exam_paper");
    }

    public static void start(Context context, String titleName, int viewType) {
        Intent intent = new Intent(context, QuestionBankDoExamPaperActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("viewName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_question_bank_do_exam_paper_layout);
        if (getIntent() != null) {
            // With no extras, viewType is 0 and viewName is null, so the title is set to null and
            // the request uses "0".
            viewType = getIntent().getIntExtra("viewType", 0);
            viewName = getIntent().getStringExtra("viewName");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // studyTitleBar comes from createTitleBar and must already exist here.
        studyTitleBar.setTitleText(viewName);
        tabLayout = findViewById(R.id.question_bank_do_exam_paper_tabLayout);
        viewPager = findViewById(R.id.question_bank_do_exam_paper_viewPager);
        // courseInfo is filled before the request, so it is complete when the success callback
        // builds the adapter.
        fillCourseInfo();
        presenter.loadPaperSecondLevel(String.valueOf(viewType));
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new DoExamPaperCloseListener(this));
    }

    @Override
    public void getPaperSecondAndThreeLevelDataSuccess(List<PaperSecondThreeLevelBean.PaperListBean> paperListBeans) {
        PaperPagerAdapter pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager(), paperListBeans,courseInfo);
        viewPager.setAdapter(pagerAdapter);
        // The adapter is set first, because the tabs are created from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showError(CacheException t) {
        // A null error shows "暂无数据"; the retry button is hidden in every case.
        errorView.setMessage(t == null ? "暂无数据" : t.getMessage());
        errorView.setRetryVisible(false);
        errorView.show();
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void showTips(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    protected PaperSecondLevelPresenter createPresenter() {
        return new PaperSecondLevelPresenter();
    }
}
