/*
 * Abstract activity base that wraps each subclass layout in a shared frame of title, content,
 * error and loading views, and drives a fixed start-up sequence. onCreate registers the activity
 * with the application's activity manager, loads app-wide config, then calls the subclass hooks in
 * order; onDestroy unregisters it. setContentView swaps in the base frame and hands the real
 * layout to setupLayout, which asks the subclass factories for the optional title, error and
 * loading views. onResume and onPause bracket each visible period and add its length in whole
 * seconds to a persisted total.
 */
package com.obdera.baseui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.preference.PreferenceHelper;
import app.stat.agent.PageTracker;

import com.obdera.baseui.BaseUiIds;
import com.obdera.baseui.BaseUiLayouts;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.share.ShareResultHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityHelper;
import com.obdera.framework.util.AppConfig;
import app.common.ui.ToastUtils;

import java.util.Properties;

public abstract class BaseActivity extends Activity {

    /**
     * Replaced in onCreate with the runtime class name, so logs name the concrete subclass.
     */
    protected String tag = "BaseActivity";
    /**
     * Self-reference set in onCreate and cleared in onDestroy; showToast and the page tracker read
     * it, so after destruction they receive null.
     */
    public BaseActivity activity;

    private FrameLayout titleContainer;

    public TitleBar titleBar;
    private FrameLayout contentContainer;
    public ErrorView errorView;
    protected LoadingView loadingView;

    /**
     * 默认配置
     */
    protected Properties config;

    /**
     * 页面启动时间
     */
    protected long pageStartTime = 0L;

    /**
     * 设置布局
     *
     * @param contentLayoutID
     */
    protected void setupLayout(int contentLayoutID) {
        // Runs only via setContentView, after both containers have been looked up; any factory may
        // return null to leave that part out.
        titleBar = createTitleBar();
        errorView = createErrorView();
        loadingView = createLoadingView();

        if (titleBar != null) {
            titleContainer.addView(titleBar.getView());
        }

        // With a null parent the root's own layout_ attributes are not applied, and the content
        // frame gives it default params.
        View contentView = getLayoutInflater().inflate(contentLayoutID, null);
        contentContainer.addView(contentView);

        // Overlays are added after the content, so in the FrameLayout the loading view draws above
        // the error view, which draws above the content; both start hidden.
        if (errorView != null) {
            errorView.hide();
            contentContainer.addView(errorView.getView());
        }

        if (loadingView != null) {
            loadingView.hide();
            contentContainer.addView(loadingView.getView());
        }
    }

    public void hideErrorView() {
        if (null != errorView) {
            errorView.hide();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so share flows started from any
        // subclass get their callback.
        ShareResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getName();
        activity = this;

        ActivityHelper.init(activity);
        // The application class must extend BaseApplication or this cast throws
        // ClassCastException.
        final BaseApplication app = (BaseApplication) getApplication();
        app.getActivityManager().addActivity(activity);

        config = AppConfig.getInstance().getProperties();

        // Hooks run in this fixed order, so each one can rely on what the earlier ones set up.
        parseArguments();
        initPresenters();
        initViews();
        initTheme();
        initListeners();
        initData2();
        Logger.info(tag, "创建");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        BaseApplication app = (BaseApplication) getApplication();
        app.getActivityManager().removeActivity(this);
        Logger.info(tag, "销毁");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(tag, "暂停");
        PageTracker.onPause(activity);
        long totalShowTime = PreferenceHelper.getInstance().getTotalShowTime();
        long pageEndTime = System.currentTimeMillis();
        // Whole seconds, truncated: resumed at 10,000 ms and paused at 12,999 ms adds 2 to the
        // total, dropping the 999 ms.
        long showTime = (pageEndTime - pageStartTime) / 1000L;
        PreferenceHelper.getInstance().setTotalShowTime(totalShowTime + showTime);
        Logger.info(tag, "界面显示时长：" + String.valueOf(showTime) + "秒");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(tag, "重新显示");
        PageTracker.onResume(activity);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void setContentView(int contentLayoutID) {
        // The base frame always becomes the window content; the argument is inflated into its
        // content container instead.
        super.setContentView(BaseUiLayouts.activity_base);
        titleContainer = (FrameLayout) findViewById(BaseUiIds.base_title);
        contentContainer = (FrameLayout) findViewById(BaseUiIds.base_content);
        setupLayout(contentLayoutID);
    }

    /**
     * Error and loading views are shown exclusively: showing one hides the other, while the hide
     * methods touch only their own view.
     */
    public void showErrorView() {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
        }
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.show();
        }
        if (errorView != null) {
            errorView.hide();
        }

    }

    public void showToast(String text) {
        ToastUtils.show((Context) activity, (CharSequence) text);
    }

    /**
     * 创建标题栏方法
     */
    public abstract TitleBar createTitleBar();

    /**
     * Return null for no error overlay; it is called on every setContentView, so each call gets a
     * fresh instance.
     */
    public abstract ErrorView createErrorView();

    public abstract LoadingView createLoadingView();

    /**
     * 解析启动参数
     */
    protected abstract void parseArguments();

    /**
     * 初始化Presenter
     */
    protected abstract void initPresenters();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化主题
     */
    protected abstract void initTheme();

    /**
     * 初始化监听
     */
    protected abstract void initListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData2();
}
