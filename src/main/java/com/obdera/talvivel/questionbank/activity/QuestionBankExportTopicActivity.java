/*
 * Lets the user pick what to export across a set of tabbed pages, then submit the export. start
 * passes the tab list and an export type string. parseArguments reads them back. initData builds
 * the tab pages from them through the presenter at once, with no load callback. The title bar's
 * right text acts as the export button through its listener. When the export succeeds, the
 * returned addresses are handed to ExportExamSuccessActivity, and a loading dialog covers the
 * wait.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cache.CacheException;
import app.common.ui.ToastUtils;
import app.common.util.AppUtils;
import talvivel.exam.ui.adapter.TitledFragmentPagerAdapter;
import app.questionbank.exam.ExportTabPresenter;
import app.questionbank.home.view.ExportView;
import com.androidkun.xtablayout.XTabLayout;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.estudy.activity.BasePresenterFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookTabBean;
import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import com.obdera.talvivel.questionbank.model.entity.ExportTopicTabData;
import com.talrivel.talvivel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionBankExportTopicActivity extends BasePresenterFragmentActivity<ExportTabPresenter> implements ExportView {

    private XTabLayout tabLayout;
    private ViewPager viewPager;
    private List<NewExamErrorSaveBookTabBean.ColumnListBean> tabBeanList;
    /**
     * Package-visible, unlike the other fields, so other classes in this package can read it.
     */
    String exportType;
    private StudyTitleBarView studyTitleBar;

    public static void start(Context context, List<NewExamErrorSaveBookTabBean.ColumnListBean> tabBeanList, String exportType) {
        Intent intent = new Intent(context, QuestionBankExportTopicActivity.class);
        // The cast requires the list's runtime class to be Serializable, such as ArrayList; any
        // other list throws ClassCastException here.
        intent.putExtra("tabList", (Serializable) tabBeanList);
        intent.putExtra("type", exportType);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    public void exportExamDataSuccess(ExportExamUrlData.DataBean dataBean) {
        // Opens the result screen with the returned addresses; this screen stays open beneath it.
        ExportExamSuccessActivity.start(this, dataBean);
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_question_bank_export_topic_layout);
        if (getIntent() != null) {
            // An unchecked cast back to the list type; it is null when the extra is absent.
            tabBeanList = (List<NewExamErrorSaveBookTabBean.ColumnListBean>) getIntent().getSerializableExtra("tabList");
            exportType = getIntent().getStringExtra("type");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        studyTitleBar.getRightText().setOnClickListener(new ExportTopicSubmitListener(this));
        studyTitleBar.getLeftIcon().setOnClickListener(new ExportTopicCloseListener(this));
    }

    @Override
    public void showError(CacheException t) {

    }

    @Override
    public void hideLoading() {
        // Loading uses a modal dialog here, not the loadingView the other screens use.
        AppUtils.dismissLoadingDialog();
    }

    @Override
    public void showLoading() {
        AppUtils.showLoadingDialog(this, "正在导出...");
    }

    @Override
    public void showTips(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    protected ExportTabPresenter createPresenter() {
        return new ExportTabPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.getTitleText().setText("导出项目");
        // The right text is made visible and labelled as the export button; its click listener is
        // attached in initViews.
        studyTitleBar.getRightText().setVisibility(View.VISIBLE);
        studyTitleBar.getRightText().setText("导出");
        tabLayout = findViewById(R.id.question_bank_export_topic_tabLayout);
        viewPager = findViewById(R.id.question_bank_export_topic_viewPager);
        // The tab data is built from the intent values, so the pager is filled during initData.
        ExportTopicTabData tabData = presenter.buildExportTabData(this, tabBeanList, exportType);
        ArrayList<Fragment> views = tabData.getViews();
        ArrayList<String> tabNames = tabData.getTabNameList();
        // The views and names lists give the pages and their tab titles.
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), views, tabNames);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
