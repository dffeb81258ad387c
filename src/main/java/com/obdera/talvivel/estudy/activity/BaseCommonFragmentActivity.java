/*
 * Supplies the study module's activities with concrete error, loading and title-bar views from the
 * app widget package, along with empty hook overrides that subclasses fill in. showLoadingView and
 * showErrorView hide the other state view first, so at most one of the two is shown.
 * setStatusColor is run from initPresenters with 0. It makes the status bar translucent, then pads
 * the title bar's parent layout by the status-bar height and paints that parent with a color
 * resource.
 */
package com.obdera.talvivel.estudy.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.talrivel.talvivel.R;

import common.ui.status.util.StatusBarUtil;

/**
 * FragmentActivity基类（学习模块通用）
 * <p>
 * 提供统一的状态管理、样式设置等功能，子类可按需重写相关方法
 * </p>
 */
public abstract class BaseCommonFragmentActivity extends BaseFragmentActivity {

    /**
     * 是否启用状态栏 padding（控制标题栏是否适配状态栏）
     */
    protected boolean statusBarPaddingEnabled = true;

    @Override
    public ErrorView createErrorView() {
        // The show and hide helpers below null-check errorView and loadingView rather than assume
        // these factories have already run.
        return new com.obdera.talvivel.app.widget.ErrorView(BaseCommonFragmentActivity.this);
    }

    @Override
    public LoadingView createLoadingView() {
        return new com.obdera.talvivel.app.widget.LoadingView(BaseCommonFragmentActivity.this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new com.obdera.talvivel.app.widget.TitleBarView(this);
    }

    @Override
    protected void initData() {
        // 子类可重写此方法初始化数据
    }

    @Override
    protected void initListeners() {
        // 子类可重写此方法
    }

    /**
     * A subclass that overrides this without calling super skips the default status-bar padding
     * and coloring.
     */
    @Override
    protected void initPresenters() {
        // 默认使用主色作为状态栏颜色（0表示主色），子类可重写
        setStatusColor(0);
    }

    @Override
    protected void initViews() {
        // 子类可重写此方法
    }

    /**
     * 隐藏错误状态视图
     */
    public void hideErrorView() {
        if (errorView != null) {
            errorView.hide();
        }
    }

    /**
     * 隐藏加载中状态视图
     */
    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    protected void releaseResources() {
        // 子类可重写此方法
    }

    /**
     * 设置状态栏颜色（适配Android 4.4及以上）
     *
     * @param type 颜色资源ID，0表示使用主色
     */
    public void setStatusColor(int type) {
        // Nothing happens when padding is disabled, on API levels below 19 (KITKAT), or before the
        // title bar exists. The inner check also skips a title bar that has not yet been attached
        // to a parent.
        if (statusBarPaddingEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && titleBar != null) {
            // 兼容处理：确保父布局存在再操作
            if (titleBar.getView().getParent() != null) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
                // The cast requires the title bar's parent to be a FrameLayout; any other parent
                // type throws ClassCastException here.
                FrameLayout parentLayout = (FrameLayout) titleBar.getView().getParent();
                parentLayout.setPadding(0, statusBarHeight, 0, 0);

                // Example: setStatusColor(0) paints R.color.main_color. Any non-zero type goes
                // straight to getColor, so it must be a color resource ID, not an ARGB value.
                int color = (type == 0) ? R.color.main_color : type;
                parentLayout.setBackgroundColor(getResources().getColor(color));
            }
        }
    }

    /**
     * 显示错误状态视图
     */
    public void showErrorView() {
        // Hiding loading before showing the error view keeps at most one state view visible.
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
        }
    }

    /**
     * 显示加载中状态视图
     */
    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.show();
        }
        if (errorView != null) {
            errorView.hide();
        }
    }

    /**
     * 显示错误状态视图并设置提示文本
     *
     * @param text 错误提示文本
     */
    public void showErrorView(String text) {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
            // A null or empty text leaves whatever message the error view already had.
            if (!TextUtils.isEmpty(text)) {
                errorView.setErrorText(text);
            }
        }
    }
}
