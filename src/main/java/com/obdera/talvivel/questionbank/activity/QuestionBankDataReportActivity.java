/*
 * Shows the user's question bank data report: rate figures, a rank progress bar, a radar chart and
 * a ranking pager with day, week and month tabs. initData finds the views, registers the three
 * tabs, and asks the presenter to load the report. getDataReportSuccess hands the views to the
 * presenter to fill and builds the ranking fragments for the pager. Tab clicks and page changes
 * both go through selectTab, so the highlighted tab and the visible page stay matched. A failed
 * load shows the error view, which offers a retry only for error code 1.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cache.CacheException;
import app.common.ui.ToastUtils;
import talvivel.exam.ui.adapter.SimpleFragmentPagerAdapter;
import app.questionbank.exam.DataReportPresenter;
import app.questionbank.home.view.DataReportView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.estudy.activity.BasePresenterFragmentActivity;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.obdera.talvivel.questionbank.customview.RadarView;
import com.obdera.talvivel.questionbank.customview.RateView;
import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;
import com.obdera.talvivel.questionbank.model.entity.UserRankMap;
import com.talrivel.talvivel.R;

import java.util.ArrayList;

public class QuestionBankDataReportActivity extends BasePresenterFragmentActivity<DataReportPresenter> implements DataReportView, View.OnClickListener {

    private StudyTitleBarView studyTitleBar;
    private RateView topicCountRateView;
    private RateView graspRateView;
    private RateView accuracyRateView;
    private RateView doExamDayRateView;
    private RateView doExamCountRateView;
    private ProgressBar progressBar;
    private TextView rankTextView;
    private RadarView radarView;
    private TextView dayTabView;
    private TextView weekTabView;
    private TextView monthTabView;
    private TextView radarTitleView;
    private ViewPager viewPager;
    private ErrorView reportErrorView;
    /**
     * The list index is the page position: day is 0, week is 1 and month is 2, in the order
     * initData adds them.
     */
    private ArrayList<TextView> tabViews = new ArrayList<>();

    /**
     * 选中指定位置的tab并切换页面
     */
    final void selectTab(int pos) {
        // Every tab is cleared first so that exactly one stays selected. pos must be 0 to 2, the
        // indexes filled in initData.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(false);
        }
        tabViews.get(pos).setSelected(true);
        viewPager.setCurrentItem(pos);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionBankDataReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public com.obdera.baseui.activity.view.ErrorView createErrorView() {
        // Kept in a field so that showError, getDataReportSuccess and initViews can use this
        // ErrorView subtype's own methods.
        reportErrorView = new ErrorView(this);
        return reportErrorView;
    }

    @Override
    public TitleBar createTitleBar() {
        studyTitleBar = new StudyTitleBarView(this);
        return studyTitleBar;
    }

    @Override
    protected void parseArguments() {
        setContentView(R.layout.activity_question_bank_data_report_layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The page change and retry listeners receive this activity so they can call back into it,
        // for example through selectTab.
        studyTitleBar.getLeftIcon().setOnClickListener(new DataReportCloseListener(this));
        viewPager.addOnPageChangeListener(new DataReportPageChangeListener(this));
        reportErrorView.setRetryListener(new DataReportRetryListener(this));
    }

    @Override
    public void getDataReportSuccess(GetUserDataReport.DataBean dataBean) {
        // Hides an error left over from an earlier failed load before the new data is drawn.
        reportErrorView.hide();
        // 显示数据报告
        presenter.fillRateViews(topicCountRateView, graspRateView, dataBean, accuracyRateView, doExamDayRateView, doExamCountRateView);
        // 显示进度条信息
        presenter.showRankProgress(dataBean, progressBar, rankTextView, this);
        // 显示雷达图数据
        presenter.showMastery(dataBean, radarView, radarTitleView);
        // 显示综合排名
        UserRankMap key = presenter.buildRankMap(dataBean);
        // The rank map built from the same report is passed in, so the ranking pages share that
        // one map.
        ArrayList<Fragment> fragments = presenter.buildRankFragments(dataBean, key);
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every ranking page alive; with 3 fragments, all 3
        // stay built while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void onClick(View v) {
        // The cases are not in index order. Day goes to 0, week to 1 and month to 2, matching the
        // positions in tabViews.
        switch (v.getId()) {
            case R.id.question_bank_ranking_list_day_tv:
                selectTab(0);
                break;
            case R.id.question_bank_ranking_list_month_tv:
                selectTab(2);
                break;
            case R.id.question_bank_ranking_list_week_tv:
                selectTab(1);
                break;
        }
    }

    @Override
    public void showError(CacheException t) {
        // A null error means no data. This branch sets only the "暂无数据" message and leaves the
        // retry button as it was.
        if (t == null) {
            reportErrorView.setMessage("暂无数据");
        } else {
            reportErrorView.setMessage(t.getMessage());
            // Only code 1 shows the retry button; any other code hides it.
            if (t.getCode() == 1) {
                reportErrorView.setRetryVisible(true);
            } else {
                reportErrorView.setRetryVisible(false);
            }
        }
        // The error background is set to white before each show, using the white color resource
        // from the agentweb library.
        reportErrorView.getRootLayout().setBackgroundColor(ContextCompat.getColor(this, com.just.agentweb.R.color.white));
        reportErrorView.show();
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
    protected DataReportPresenter createPresenter() {
        return new DataReportPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        studyTitleBar.setTitleText("数据报告");
        topicCountRateView = findViewById(R.id.question_bank_data_report_rateView_topic_count);
        graspRateView = findViewById(R.id.question_bank_data_report_rateView_grasp);
        accuracyRateView = findViewById(R.id.question_bank_data_report_rateView_accuracy);
        doExamDayRateView = findViewById(R.id.question_bank_data_report_rateView_do_exam_day_count);
        doExamCountRateView = findViewById(R.id.question_bank_data_report_rateView_do_exam_count);
        progressBar = findViewById(R.id.question_bank_data_report_progressbar);
        rankTextView = findViewById(R.id.question_bank_data_report_rank_tv);
        // 禁止子View获取焦点
        ScrollView scrollView = findViewById(R.id.question_bank_data_report_scrollView);
        // FOCUS_BLOCK_DESCENDANTS stops children such as the pager from taking focus and making
        // the ScrollView jump to them.
        scrollView.setDescendantFocusability(ScrollView.FOCUS_BLOCK_DESCENDANTS);
        radarView = findViewById(R.id.question_bank_radar_view);
        dayTabView = findViewById(R.id.question_bank_ranking_list_day_tv);
        weekTabView = findViewById(R.id.question_bank_ranking_list_week_tv);
        monthTabView = findViewById(R.id.question_bank_ranking_list_month_tv);
        radarTitleView = findViewById(R.id.question_bank_radar_title_tv);
        dayTabView.setOnClickListener(this);
        weekTabView.setOnClickListener(this);
        monthTabView.setOnClickListener(this);
        // The order of these adds fixes each tab's index for selectTab.
        tabViews.add(dayTabView);
        tabViews.add(weekTabView);
        tabViews.add(monthTabView);
        // The day tab starts selected to match the pager's first page, position 0.
        dayTabView.setSelected(true);
        viewPager = findViewById(R.id.question_bank_ranking_list_viewPager);
        /************************* 获取数据报告 *************************/
        presenter.loadReport();
    }
}
