/*
 * Shows the exam record screen as tabs, one NewExamRecordFragment per column, with the columns
 * fetched in requestTabData. initEvent makes the first request and both retry paths repeat it.
 * showTabData then swaps in the new column list, and setupPager either attaches a new adapter or
 * refreshes the existing one. A lazily built empty-state view can be put over the page with
 * addErrorView and is removed again at the start of each request.
 */
package com.obdera.talvivel.newexam.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.Indicator;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.ScrollIndicatorView;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;
import com.obdera.baseui.indicator.view.indicator.transition.OnTransitionTextListener;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.exam.widget.MViewPager;
import com.obdera.talvivel.newexam.bean.NewExamRecordTabBean;
import com.obdera.talvivel.newexam.fragment.NewExamRecordFragment;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.EmptyStateView;
import com.talrivel.talvivel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业记录页面
 */
public class NewExamRecordActivity<S> extends BaseModelFragmentActivity implements View.OnClickListener {
    MViewPager viewPager;
    private ScrollIndicatorView indicatorView;
    private RelativeLayout indicatorContainer, rootLayout;
    private IndicatorViewPager indicatorHelper;
    private RecordTabAdapter pagerAdapter;
    /**
     * Column beans read by RecordTabAdapter; showTabData replaces the reference, and the adapter
     * reads it on each call.
     */
    private List<NewExamRecordTabBean.ColumnListBean> columnList = new ArrayList<>();
    private EmptyStateView emptyView;

    @Override
    protected void initEvent() {
        requestTabData();
    }

    /**
     * Removes any empty-state view and shows loading before each request, so a stale empty page is
     * not left over the new result.
     */
    final void requestTabData() {
        removeErrorView();
        showLoadingView();
        ExamClient.getInstance().getExamReordTab(new RecordTabObserver(this));
    }

    private void removeErrorView() {
        if (rootLayout == null) return;
        // Android throws when adding a view that already has a parent, so this removal must happen
        // before any later addErrorView.
        if (emptyView != null) rootLayout.removeView(emptyView.getView());
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.new_exam_activity_record);

    }

    @Override
    protected void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_rl);
        ((ErrorView)errorView).getRootLayout().setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        indicatorContainer = (RelativeLayout) findViewById(R.id.rl_exam_main_indicator_container);
        indicatorView = findViewById(R.id.exam_main_indicator);
        ColorBar bar = new ColorBar(context, Color.parseColor("#3E83E5"), 2);
        bar.setWidth(100);
        bar.setHeight(4);
        bar.setGravity(ScrollBar.Gravity.BOTTOM);
        indicatorView.setScrollBar(bar);
        viewPager = findViewById(R.id.exam_main_viewPager);
        indicatorHelper = new IndicatorViewPager(indicatorView, viewPager);


        // Only the title text is set here; the back action is wired in initListener.
        titleBar.getTitleView().setText(getResources().getString(R.string.question_record));
    }

    @Override
    protected void initListener() {
        initIndicator();
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The error view retry and onRetry both repeat the same tab request.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTabData();
            }
        });
    }


    @Override
    protected void onRetry() {
        requestTabData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                finish();
                break;
        }
    }

    private void initIndicator() {
        OnTransitionTextListener transition = new OnTransitionTextListener();
        transition.setColor(getResources().getColor(R.color.main_color), getResources().getColor(R.color.color_8d96a3));
        indicatorView.setOnTransitionListener(transition);
        indicatorView.setOnItemSelectListener(new RecordTabSelectListener(this));
        viewPager.setCanScroll(true);
        // Keeps up to two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    private class RecordTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public RecordTabAdapter(FragmentManager fa) {
            super(fa);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView indicatorView = (TextView) (convertView == null ? LayoutInflater.from(context).inflate(R.layout.course_indictor_view, container, false) : convertView);
            indicatorView.setText(columnList.get(position).getColumnName());
            indicatorView.setPadding(25, 5, 25, 15);
            return indicatorView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = new NewExamRecordFragment();
            Bundle b = new Bundle();
            // Each page gets its column bean under "typeListEntity", so the bean class must
            // implement Serializable for this cast to succeed.
            b.putSerializable("typeListEntity", (Serializable) columnList.get(position));
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed after
            // notifyDataSetChanged, so pages are rebuilt from the new columnList.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return columnList.size();
        }
    }


    /**
     * 数据展示
     */
    void showTabData(NewExamRecordTabBean bean) {
        columnList.clear();
        // A null column list leaves the cleared list in place, so the pager ends up with zero tabs
        // rather than failing.
        if (bean.getColumnList() != null) {
            columnList = bean.getColumnList();
        }
        setupPager();
    }


    /**
     * 初始化分页显示
     */
    private void setupPager() {
        // The first load attaches a new adapter; later loads reuse it and only notify it, which
        // together with POSITION_NONE rebuilds the pages.
        if (null == pagerAdapter) {
            pagerAdapter = new RecordTabAdapter(getSupportFragmentManager());
            indicatorHelper.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    final void showErrorMessage(String msg, boolean needRetry) {
        errorView.setErrorText(msg);
        errorView.showRetryButton(needRetry);
        showErrorView();
    }

    final void addErrorView() {
        if (rootLayout == null) return;
        // The empty-state view is built once and reused. Its action button closes the screen
        // instead of retrying.
        if (emptyView == null) {
            emptyView = new EmptyStateView(context);
            emptyView.getActionButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at full size on top of the root layout; requestTabData removes it again before the
        // next request.
        rootLayout.addView(emptyView.getView(), params);
    }

}
