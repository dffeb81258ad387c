/*
 * Lists the knowledge-point chapters of one course as tabbed pages, with a popup for switching
 * course. parseArguments reads viewType from the intent. initData finds the views and asks the
 * presenter for the course types. getFirstLevelDataSuccess selects the first course, records it in
 * courseInfo, requests that course's chapters, titles the bar, and gives the course list to the
 * presenter for the popup. getPointSecondAndThreeLevelDataSuccess then fills the pager with those
 * chapters. popWindowShown and the popup and backdrop views are package-visible; cutCourseSuccess
 * and a backdrop tap both close the popup and restore the down arrow.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.common.util.AppUtils;
import talvivel.exam.ui.adapter.PointPagerAdapter;
import app.questionbank.exam.DoExamPresenter;
import app.questionbank.home.view.CourseView;
import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.activity.BasePresenterFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;
import com.talrivel.talvivel.R;

import java.util.List;

public class QuestionBankDoExamListActivity extends BasePresenterFragmentActivity<DoExamPresenter> implements CourseView, View.OnClickListener {

    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private List<QuestionCourseTypeBean.CourseListBean> courseList;
    /**
     * Defaults to 0 when the intent has no "viewType" extra.
     */
    private int viewType;        // 传递的viewType
    private PointPagerAdapter pagerAdapter;
    RelativeLayout backView;
    RelativeLayout popWindowView;
    /**
     * Whether the course popup is open. A course switch or a tap on the backdrop sets it to false.
     */
    boolean popWindowShown;
    StudyTitleBarView studyTitleBar;
    /**
     * A single instance that fillCourseInfo overwrites and the chapter pager adapter receives.
     */
    private FirstLevelBeanCourse courseInfo = new FirstLevelBeanCourse();

    public static void start(Context context, int viewType) {
        Intent intent = new Intent(context, QuestionBankDoExamListActivity.class);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    public void cutCourseSuccess(QuestionCourseTypeBean.CourseListBean course) {
        // After a course switch the popup and backdrop are hidden and the title shows the new
        // course name with the down arrow.
        popWindowShown = false;
        studyTitleBar.setTitleText(course.getCourseName());
        AppUtils.setTextDrawable(this, R.drawable.icon_arrowdown, 3, studyTitleBar.getTitleText());
        popWindowView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getLeftIcon().setOnClickListener(new DoExamListCloseListener(this));
        studyTitleBar.getTitleText().setOnClickListener(new DoExamListToggleListener(this));
    }

    @Override
    public void getFirstLevelDataSuccess(List<QuestionCourseTypeBean.CourseListBean> beanList) {
        // The list must hold at least one course, because the first entry becomes the selected
        // course.
        QuestionCourseTypeBean.CourseListBean bean = beanList.get(0);
        bean.setSelect(true);
        courseList = beanList;
        courseList.set(0, bean);
        // courseInfo is filled before the chapter request, so it already describes this course
        // when the adapter is built from the chapters.
        fillCourseInfo(bean);
        //加载数据获取二， 三级的接口数据
        presenter.loadPointSecondThreeLevel(bean.getCourseID());
        studyTitleBar.setTitleText(bean.getCourseName());
        AppUtils.setTextDrawable(this, R.drawable.icon_arrowdown, 3, studyTitleBar.getTitleText());
        QuestionBankDoExamListActivity activity = this;
        // The popup gets the same list, whose first entry was just marked selected.
        presenter.showCoursePopup(activity, popWindowView, backView, courseList);
    }

    private void fillCourseInfo(QuestionCourseTypeBean.CourseListBean bean) {
        courseInfo.setCourseName(bean.getCourseName());
        courseInfo.setCourseID(bean.getCourseID());
        // "exam_point" marks chapter practice; the paper screen sets "exam_paper" instead.
        courseInfo.setPaperFlag("exam_point");
        // viewType comes from the intent in parseArguments, or 0 if none was given.
        courseInfo.setViewType(viewType);
    }

    @Override
    public void getPointSecondAndThreeLevelDataSuccess(List<PointSecondThreeLevelBean.ChapterListBean> chapterList) {
        pagerAdapter = new PointPagerAdapter(getSupportFragmentManager(), chapterList, courseInfo);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the chapter count, so all chapter pages stay built; with 4
        // chapters the limit is 4.
        viewPager.setOffscreenPageLimit(chapterList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Tapping the dim backdrop closes the popup, clears the flag, hides the backdrop and
            // restores the down arrow.
            case R.id.question_bank_do_exam_list_back_view: // 背景
                presenter.hideLayout(popWindowView);
                popWindowShown = false;
                backView.setVisibility(View.GONE);
                AppUtils.setTextDrawable(this, R.drawable.icon_arrowdown, 3, studyTitleBar.getTitleText());
                break;
            default:

        }
    }

    @Override
    public void showError(CacheException t) {
        // A null error shows "暂无数据". The retry button is hidden for every error on this screen.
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
    protected void parseArguments() {
        setContentView(R.layout.activity_question_bank_do_exam_list_layout);
        if (getIntent() != null) {
            viewType = getIntent().getIntExtra("viewType", 0);
        }
    }

    @Override
    protected DoExamPresenter createPresenter() {
        return new DoExamPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        backView = findViewById(R.id.question_bank_do_exam_list_back_view);
        popWindowView = findViewById(R.id.question_bank_do_exam_list_popWindow_view);
        tabLayout = findViewById(R.id.question_bank_do_exam_list_tabLayout);
        viewPager = findViewById(R.id.question_bank_do_exam_list_viewPager);
        backView.setOnClickListener(this);
        presenter.loadQuestionCourseTypes();
    }
}
