/*
 * Shows a course's HTML description in an X5ProgressWebView. newInstance stores the HTML string in
 * the arguments, and initData reads it back. initWebView then loads it with images scaled by
 * AppUtils, and skips the load when no string was given. On destroy, the inner web view is hidden
 * and then destroyed.
 */
package com.obdera.talvivel.estudy.fragment;

import android.os.Bundle;
import android.view.View;

import app.course.presenter.StudyPresenter;
import app.common.util.AppUtils;
import study.contract.MarkerView;
import com.obdera.web.widget.X5ProgressWebView;
import com.talrivel.talvivel.R;
import app.common.ui.ToastUtils;
import cache.CacheException;

/**
 * 标识：com.obdera.talvivel.estudy.fragment.EStudyCourseRecommendFragment
 * <p>
 */

public class EStudyCourseRecommendFragment extends BasePresenterFragment<StudyPresenter>
        implements MarkerView {

    private String courseInfo;
    private X5ProgressWebView webView;

    /**
     * 获取实例
     */
    public static EStudyCourseRecommendFragment newInstance(String courseInfo) {
        EStudyCourseRecommendFragment fragment = new EStudyCourseRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseInfo", courseInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initWebView() {
        this.webView = (X5ProgressWebView) findViewById(R.id.study_course_recommend_x5_progress_webview);
        // Overview mode starts the page zoomed out to fit its content width.
        this.webView.webView.getSettings().setLoadWithOverviewMode(true);
        // 填充数据
        if (this.courseInfo != null) {
            // With a null base URL the string loads as inline content, so relative links in it
            // have no base to resolve against.
            this.webView.webView.loadDataWithBaseURL(null, AppUtils.scaleImagesInHtml(this.courseInfo), "text/html", "utf-8", null);
        }
    }

    /**
     * 解析依赖
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.courseInfo = bundle.getString("courseInfo");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if initWebView never ran, so the wrapper and its inner view are both
        // checked before use.
        if (this.webView != null) {
            if (this.webView.webView != null) {
                this.webView.webView.setVisibility(View.GONE);
                this.webView.webView.destroy();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.study_course_recommend_fragment_layout);
        headerModule.hide();
        readArguments();
        initWebView();
    }


    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter();
    }

    @Override
    public void showError(CacheException error) {
        // A null error shows "暂无数据"; otherwise the exception's own message is shown.
        topModule.setErrorText(error == null ? "暂无数据" : error.getMessage());
        topModule.show();
    }

    @Override
    public void showTips(String msg) {
        // The toast uses activity, a field this class inherits rather than declares.
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        bottomModule.show();
    }

    @Override
    public void hideLoading() {
        bottomModule.hide();
    }
}
