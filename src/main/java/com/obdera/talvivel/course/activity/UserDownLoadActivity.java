/*
 * Shows the download cache screen as two tabs, finished and in progress, both filtered by the
 * mediaType passed in the intent. initData builds the two UserIndictor entries. initViews styles
 * the indicator and binds it to the ViewPager through UserIndictorAdapter. initTitle picks an
 * audio or video title. The indicators list and mediaType must be set by initData before initViews
 * and initTitle run, or the adapter receives null and the title uses the default 0.
 */
package com.obdera.talvivel.course.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.obdera.baseui.indicator.view.indicator.FixedIndicatorView;
import com.obdera.baseui.indicator.view.indicator.IndicatorViewPager;
import com.obdera.baseui.indicator.view.indicator.slidebar.ColorBar;
import com.obdera.talvivel.app.activity.BaseModelFragmentActivity;
import com.obdera.talvivel.course.entity.UserIndictor;
import com.talrivel.talvivel.R;
import app.course.adapter.UserIndictorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的缓存
 */
public class UserDownLoadActivity extends BaseModelFragmentActivity {
    private ViewPager viewPager;

    private UserIndictorAdapter pagerAdapter;

    private FixedIndicatorView indicatorView;

    private IndicatorViewPager indicatorBinder;

    private List<UserIndictor> indicators;

    /**
     * Stays 0 unless the intent supplies a value. A value of 1 gives the audio title, and any
     * other value gives the video title.
     */
    private int mediaType = 0;

    @Override
    protected void initViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.download_indicator);
        viewPager = (ViewPager) findViewById(R.id.download_pager);
        // 设置indicatorView的样式
        int selectColor = ContextCompat.getColor(this, R.color.main_color);
        int unSelectColor = ContextCompat.getColor(this, R.color.text_color_999999);
        // The provider colours the selected tab main_color and the other tab text_color_999999 as
        // the pager moves.
        IndicatorTextViewProvider tabTextViewProvider = new IndicatorTextViewProvider(this);
        tabTextViewProvider.setColor(selectColor, unSelectColor);
        indicatorView.setOnTransitionListener(tabTextViewProvider);
        // The slider bar under the tabs uses main_color, and its width is set to 60.
        ColorBar scrollBar = new ColorBar(this,
                getResources().getColor(R.color.main_color), 2);
        scrollBar.setWidth(60);
        indicatorView.setScrollBar(scrollBar);
        pagerAdapter = new UserIndictorAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setIndictors(indicators);
        indicatorBinder = new IndicatorViewPager(indicatorView, viewPager);
        indicatorBinder.setAdapter(pagerAdapter);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initData() {
        mediaType = getIntent().getIntExtra("mediaType", 0);
        indicators = new ArrayList<>();
        // The finished tab is added first, so it is page 0 and the downloading tab is page 1.
        UserIndictor userFinishIndictor = new UserIndictor();
        userFinishIndictor.setMediaType(mediaType);
        userFinishIndictor.setTabName("已完成");
        userFinishIndictor.setDownloading(false);
        indicators.add(userFinishIndictor);
        UserIndictor userIndictor = new UserIndictor();
        userIndictor.setDownloading(true);
        userIndictor.setMediaType(mediaType);
        userIndictor.setTabName("正在缓存");
        indicators.add(userIndictor);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.course_downloadlist_activity);
    }

    @Override
    protected void initListeners() {
        titleBar.getLeftView().setOnClickListener(new UserDownloadFinishListener(this));
    }

    @Override
    protected void initTitle() {
        if (mediaType == 1) {
            titleBar.getTitleView().setText("音频缓存");
        } else {
            titleBar.getTitleView().setText("视频缓存");
        }
    }
}
