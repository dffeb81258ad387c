/*
 * Shows one of three question lists (error questions, saved questions or question-book entries) as
 * a tabbed pager with today, week and all counters, chosen by the "type" intent extra. That type
 * drives the whole screen: loadData maps it to a request code for loadTabs, initView maps it to
 * examFrom, the title and which header parts show, and each tab fragment gets it in its arguments.
 * showTabData takes the tab data, fills the counters and columnList, and rebuilds the pager, or
 * shows the error view when there are no columns. Tapping a counter goes through startDoQuestion
 * to a practice screen, and an "update_count" event with a positive count reloads the tabs.
 */
package com.obdera.talvivel.newexam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.Indicator;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.framework.util.ListUtils;
import com.obdera.framework.util.ViewUtil;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.LoadingView;
import com.obdera.talvivel.exam.widget.MViewPager;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookTabBean;
import com.obdera.talvivel.newexam.fragment.NewExamErrorSaveBookPaperFragment;
import com.obdera.talvivel.newexam.fragment.NewExamErrorSaveBookPointFragment;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.questionbank.activity.QuestionBankExportTopicActivity;
import com.talrivel.talvivel.R;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.common.ui.ToastUtils;
import common.ui.status.util.StatusBarUtil;

/**
 * 题目
 */
public class NewExamErrorSaveBookTopicActivity extends BaseModelFragmentActivity implements View.OnClickListener {
    MViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private IndicatorViewPager indicatorHelper;
    private TopicTabAdapter pagerAdapter;
    /**
     * Tab columns read by TopicTabAdapter for both tab titles and page fragments. showTabData
     * replaces this reference, so the adapter always reads the latest list.
     */
    private List<NewExamErrorSaveBookTabBean.ColumnListBean> columnList = new ArrayList<>();
    private LinearLayout todayLayout, allLayout, weekLayout;
    private TextView todayNumTv, allNumTv, weekNumTv, todayNameTv, allNameTv, weekNameTv, exportTv;
    /**
     * Question counts parsed from the tab data; they stay 0 until a reply has parsed and feed
     * startDoQuestion when a counter is tapped.
     */
    private int dayCount, totalCount, weekCount;
    /**
     * Never null after getIntentData, so the String switches in loadData and initView cannot throw
     * a NullPointerException.
     */
    private String type;
    private RelativeLayout contentLayout, rightLayout;
    private LinearLayout headLayout;
    private ImageView backButton, rightIcon;

    /**
     * True means practice mode (exam mode 1), false means browse mode (exam mode 2). It is toggled
     * by the right header button and forced to false for "book_topic".
     */
    private boolean doQuestion = true;
    /**
     * Range code passed to the next screen: "1" today, "2" week, "0" all. It is set just before
     * each startDoQuestion call.
     */
    private String dayType;
    /**
     * Set per type in initView, then written to Preference in startDoQuestion and passed to tab
     * fragments as "from".
     */
    private int examFrom;

    private View fakeStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so updateCount receives
        // "update_count" events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        // Maps type to the request code: "save_topic" to "2" and "book_topic" to "3". Any other
        // value, including the empty default, falls to "1", the same as "error_topic".
        switch (type) {
            case "save_topic":
                loadTabs("2");
                break;
            case "error_topic":
            default:
                loadTabs("1");
                break;
            case "book_topic":
                loadTabs("3");
                break;
        }
    }

    @Override
    protected void getIntentData() {
        type = getIntent().getStringExtra("type");
        // A missing or empty extra becomes "", which later takes the error-topic branch in both
        // switches.
        if (TextUtils.isEmpty(type)) type = "";

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.new_exam_activity_error_save_book_topic_layout);
    }

    @Override
    protected void initView() {
        fakeStatusView = findViewById(R.id.fake_status);
        // Both overlay views are created here rather than through the create* factories and are
        // stacked over rl_content at full size, so showErrorView or showLoadingView covers the
        // pager.
        errorView = new ErrorView(context);
        loadingView = new LoadingView(context);
        exportTv = findViewById(R.id.error_save_book_topic_export_tv);
        exportTv.setOnClickListener(this);
        ((ErrorView)errorView).getRootLayout().setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        indicatorView = findViewById(R.id.exam_main_indicator);
        ColorBar bar = new ColorBar(context, Color.parseColor("#3E83E5"), 2);
        bar.setWidth(100);
        bar.setHeight(4);
        bar.setGravity(ScrollBar.Gravity.BOTTOM);
        indicatorView.setScrollBar(bar);
        viewPager = findViewById(R.id.exam_main_viewPager);
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);
        contentLayout = findViewById(R.id.rl_content);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(errorView.getView(), params);
        contentLayout.addView(loadingView.getView(), params);

        headLayout = findViewById(R.id.ll_head);
        backButton = findViewById(R.id.bar_left);
        ViewUtil.expandTouchArea(backButton, 100,100,100,100);
        rightLayout = findViewById(R.id.rl_right);
        rightIcon = findViewById(R.id.iv_title_right);
        TextView title = findViewById(com.arialyy.aria.R.id.title);

        ViewGroup.LayoutParams fakeParams = fakeStatusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the custom header starts below
        // the status bar.
        fakeParams.height = StatusBarUtil.getStatusBarHeight(context);
        fakeStatusView.setLayoutParams(fakeParams);

        todayNumTv = (TextView) findViewById(R.id.save_today_num);
        allNumTv = (TextView) findViewById(R.id.save_all_num);
        weekNumTv = (TextView) findViewById(R.id.save_week_num);
        todayLayout = (LinearLayout) findViewById(R.id.save_today_ll);
        allLayout = (LinearLayout) findViewById(R.id.save_all_ll);
        weekLayout = (LinearLayout) findViewById(R.id.save_week_ll);
        todayNameTv = (TextView) findViewById(R.id.today_name);
        allNameTv = (TextView) findViewById(R.id.all_name);
        weekNameTv = (TextView) findViewById(R.id.week_name);
        // Uses the same fallback as loadData, so an unknown type gets error-topic wording and
        // examFrom 3. Only the error branch renames the three counter labels; the saved branch
        // keeps the layout's labels.
        switch (type){
            case "save_topic": // 收藏
                examFrom = 4;
                title.setText(getResources().getString(R.string.question_save));
                break;
            case "error_topic": // 错题
            default:
                examFrom = 3;
                title.setText(getResources().getString(R.string.question_error_practice));
                todayNameTv.setText(R.string.today_error_ques);
                allNameTv.setText(R.string.all_error_ques);
                weekNameTv.setText(R.string.week_error_ques);
                break;
            case "book_topic":
                examFrom = 5;
                // Book entries open in browse mode, and the header counters and mode toggle are
                // hidden, so the user has no way to switch back.
                doQuestion = false;
                title.setText(getResources().getString(R.string.question_book));

                headLayout.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        todayLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        initIndicator();
    }

    private void initIndicator() {
        OnTransitionTextListener transition = new OnTransitionTextListener();
        transition.setColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.color_8d96a3));
        indicatorView.setOnTransitionListener(transition);

        indicatorView.setOnItemSelectListener(new TabSelectListener(this));
        viewPager.setCanScroll(true);
        // Keeps up to two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Returns the current mode. Fragments already created keep the value that was in their
     * arguments when they were built.
     */
    public boolean isDoQuestion() {
        return doQuestion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                finish();
                break;
            case R.id.rl_right:
                // Flips the mode and swaps the icon; the new value only reaches screens and
                // fragments created afterwards.
                if (doQuestion) {
                    doQuestion = false;
                    rightIcon.setImageResource(R.drawable.nav_btn_ctk);
                } else {
                    doQuestion = true;
                    rightIcon.setImageResource(R.drawable.nav_btn_ctz);
                }
                break;
            case R.id.save_today_ll:
                dayType = "1";
                startDoQuestion(dayCount);
                break;
            case R.id.save_all_ll:
                dayType = "0";
                startDoQuestion(totalCount);
                break;
            case R.id.save_week_ll:
                dayType = "2";
                startDoQuestion(weekCount);
                break;
            case R.id.error_save_book_topic_export_tv:
                // Hands the current columns and type to the export screen. If no data has loaded
                // yet, the list is empty.
                QuestionBankExportTopicActivity.start(this, columnList, type);
                break;
        }
    }

    @Subscriber(tag = "update_count")
    public void updateCount(int count) {
        // Counts of zero or less are ignored, so only a positive count triggers a full reload of
        // tabs and counters.
        if (count > 0) {
            loadData();
        }
    }

    private void startDoQuestion(int totalCount) {
        // With nothing to practise, a toast is shown and no screen opens, e.g. when dayCount is 0
        // and the today counter is tapped.
        if (totalCount == 0) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.new_exam_no_question));
            return;
        }
        Intent examIntent = null;
        // Up to 100 questions open directly as a range, e.g. 80 gives startNum 1 and endNum 80.
        // Above that, e.g. 250, the count screen gets allQuesCount 250 instead.
        if (totalCount <= 100) {
            examIntent = new Intent(context, NewExamDoQuestionActivity.class);
            examIntent.putExtra("startNum", 1);
            examIntent.putExtra("endNum", totalCount);

        } else {
            // 超过100题  跳转新页面
            examIntent = new Intent(context, NewExamErrorAndFavCountActivity.class);
            examIntent.putExtra("allQuesCount", totalCount);
        }
        examIntent.putExtra("dayType", dayType);
        examIntent.putExtra("doQuestion", doQuestion);
        // Source and mode are saved to Preference before the screen starts, so the next screen can
        // read them when it opens.
        Preference.getInstance().writeExamFrom(examFrom);
        int examMode = doQuestion ? 1 : 2;
        Preference.getInstance().writeExamMode(examMode);
        startActivity(examIntent);

    }

    void showTabData(NewExamErrorSaveBookTabBean bean) {
        // The list is cleared before the empty check, so an empty reply leaves the adapter with
        // zero tabs.
        columnList.clear();
        if (!ListUtils.isEmpty(bean.getColumnList())) {
            try {
                // If parsing throws, the counts parsed before the failure are updated and the rest
                // keep their earlier values; the text views still show whatever the fields hold.
                dayCount = Integer.valueOf(bean.getDayCount());
                totalCount = Integer.valueOf(bean.getTotalCount());
                weekCount = Integer.valueOf(bean.getWeekCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            todayNumTv.setText(dayCount + "");
            allNumTv.setText(totalCount + "");
            weekNumTv.setText(weekCount + "");
            columnList = bean.getColumnList();
            initPager();
        } else {
            // Refreshes an existing pager so it sees the cleared list before the no-data message
            // covers it without a retry button.
            if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
            showErrorMessage(getResources().getString(R.string.no_data), false);
        }
    }

    private void loadTabs(String type) {
        ExamClient.getInstance().getExamErrorSaveBookHeadTab(type, new ErrorSaveBookTopicObserver(this));
    }

    final void showErrorMessage(String msg, boolean needRetry) {
        if (!TextUtils.isEmpty(msg)) errorView.setErrorText(msg);
        errorView.showRetryButton(needRetry);
        showErrorView();
    }

    private void initPager() {
        // A new adapter is built on every successful load instead of reusing the old one, and the
        // first tab is selected.
        pagerAdapter = new TopicTabAdapter(getSupportFragmentManager());
        indicatorHelper.setAdapter(pagerAdapter);
        indicatorView.setCurrentItem(0);

    }

    @Override
    public com.obdera.baseui.activity.view.ErrorView createErrorView() {
        return null;
    }

    @Override
    public com.obdera.baseui.activity.view.LoadingView createLoadingView() {
        return null;
    }

    @Override
    public com.obdera.baseui.activity.view.TitleBar createTitleBar() {
        return null;
    }

    private class TopicTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TopicTabAdapter(FragmentManager fa) {
            super(fa);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the recycled tab view when one is given, otherwise inflates one; either way
            // it must be a TextView for the cast.
            TextView indicatorView = (TextView) (convertView == null ? LayoutInflater.from(context).inflate(R.layout.course_indictor_view, container, false) : convertView);
            indicatorView.setText(columnList.get(position).getColumnName());
            indicatorView.setPadding(25, 5, 25, 15);
            return indicatorView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            Fragment fragment = null;
            // Column type "1" gets the knowledge-point fragment and "2" the paper fragment. Any
            // other type gets an empty plain Fragment with no arguments.
            if ("1".equals(columnList.get(position).getColumnType())) { // 知识点

                fragment = new NewExamErrorSaveBookPointFragment();
            } else if ("2".equals(columnList.get(position).getColumnType())) { // 试卷
                fragment = new NewExamErrorSaveBookPaperFragment();
            }
            if (fragment == null) {
                fragment = new Fragment();
            } else {
                Bundle b = new Bundle();
                // Each real fragment receives type, examFrom and the mode as they are at creation
                // time.
                b.putSerializable("type", type);
                b.putInt("from", examFrom);
                b.putBoolean("doQuestion", doQuestion);
                fragment.setArguments(b);
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return 1;
        }

        @Override
        public int getCount() {
            return columnList.size();
        }
    }

    @Override
    protected void onRetry() {

    }
}
