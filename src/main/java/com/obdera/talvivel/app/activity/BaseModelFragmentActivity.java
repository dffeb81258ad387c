package com.obdera.talvivel.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 包名：com.obdera.talvivel.app.activity<p>
 * 作用：定义BaseFragmentActivity. BaseFragmentActivity with the app's own title bar, error and
 * loading views, Rx disposables, and the life cycle hooks the screens override, all empty here.
 * <p>
 * Order in onCreate (BaseFragmentActivity runs the first six):
 * parseArguments; then, in initPresenters, the intent hooks (getIntentData, readIntentExtras) and
 * the layout hooks (initLayout, setLayout, setContentLayout, setupContentView, initContentView,
 * initTheme), which call setContentView and so create the title bar, error and loading views;
 * initData; initViews; initExtras; initListeners; then here: loadEyeModePref, initView,
 * findViews, initTitle, the listener hooks (initListener, setListeners, bindListeners,
 * bindClickListeners, initEvent, initEvents), initData2, afterViewsReady, loadData and
 * postStartupTask. In onDestroy: release, stopDownloadService, then the disposables.
 */
public abstract class BaseModelFragmentActivity extends BaseFragmentActivity {

    /** This screen; null once it is destroyed. */
    public FragmentActivity activity;

    /** The runtime class name, for log lines. */
    protected String tag = "BaseModelFragmentActivity";

    /**
     * Created on the first addDisposable and disposed in onDestroy.
     */
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first, because the hooks that super.onCreate runs read them.
        activity = this;
        tag = getClass().getName();
        super.onCreate(savedInstanceState);
        loadEyeModePref();
        initView();
        findViews();
        initTitle();
        initListener();
        setListeners();
        bindListeners();
        bindClickListeners();
        initEvent();
        initEvents();
        initData2();
        afterViewsReady();
        loadData();
        postStartupTask();
    }

    @Override
    protected void onDestroy() {
        // releaseResources (release, stopDownloadService) runs inside super.onDestroy.
        super.onDestroy();
        activity = null;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Runs between parseArguments and initData: the intent is read and the layout set here, so
     * that the views exist for initData and initViews.
     */
    @Override
    protected void initPresenters() {
        getIntentData();
        readIntentExtras();
        initLayout();
        setLayout();
        setContentLayout();
        setupContentView();
        initContentView();
        initTheme();
    }

    /**
     * The error view's retry button calls onRetry unless the screen sets its own listener later.
     */
    @Override
    protected void setupLayout(int layoutResID) {
        super.setupLayout(layoutResID);
        if (errorView != null) {
            errorView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return new com.obdera.talvivel.app.widget.TitleBarView(this);
    }

    @Override
    public ErrorView createErrorView() {
        return new com.obdera.talvivel.app.widget.ErrorView(this);
    }

    @Override
    public LoadingView createLoadingView() {
        return new com.obdera.talvivel.app.widget.LoadingView(this);
    }

    /**
     * Error and loading views are exclusive: showing one hides the other.
     */
    public void showErrorView() {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
        }
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.hide();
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

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    protected void releaseResources() {
        release();
        stopDownloadService();
    }

    @Override
    protected void parseArguments() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    protected void getIntentData() {
    }

    protected void readIntentExtras() {
    }

    protected void initLayout() {
    }

    protected void setLayout() {
    }

    protected void setContentLayout() {
    }

    protected void setupContentView() {
    }

    protected void initContentView() {
    }

    protected void initTheme() {
    }

    protected void loadEyeModePref() {
    }

    protected void initView() {
    }

    protected void findViews() {
    }

    protected void initTitle() {
    }

    protected void initListener() {
    }

    protected void setListeners() {
    }

    protected void bindListeners() {
    }

    protected void bindClickListeners() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }

    protected void initData2() {
    }

    protected void afterViewsReady() {
    }

    protected void loadData() {
    }

    protected void postStartupTask() {
    }

    /** Called by the error view's retry button. */
    protected void onRetry() {
    }

    protected void release() {
    }

    protected void stopDownloadService() {
    }
}
