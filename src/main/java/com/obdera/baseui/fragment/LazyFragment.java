/*
 * Defers a subclass's loading until the fragment is visible to the user. initData, run from
 * onCreateView, either loads at once (visible hint set, or lazy loading turned off by the
 * "intent_boolean_lazyLoad" argument) or installs a FrameLayout placeholder as the root view. A
 * later setUserVisibleHint(true) then runs onLazyLoad with the saved bundle, and a setContentView
 * call from there builds the base layout inside the placeholder. The lifecycle overrides are final
 * and forward resume, pause, destroy and visibility callbacks only once loaded is set.
 */
package com.obdera.baseui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdera.baseui.BaseUiIds;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;

/**
 * 惰性加载的fragment，可通过参数intent_boolean_lazyLoad关闭惰性加载
 */

public abstract class LazyFragment extends BaseFragment {

    /**
     * Set at most once for each view, so onLazyLoad runs only once until onDestroyView resets it.
     */
    private boolean loaded = false;// 是否已执行加载
    /**
     * Re-read from the arguments on each initData, with the current value as default.
     */
    private boolean lazyLoadEnabled = true;//是否需要惰性加载 默认开启
    /**
     * Last visibility reported to the subclass; it is shared by onStart, onStop and
     * setUserVisibleHint.
     */
    private boolean visible = false;//是否可见
    private FrameLayout lazyContainer;//基础view初始化的layout，当layout有父控件的时候，重新构建根view
    /**
     * Kept so a deferred onLazyLoad from setUserVisibleHint gets the state passed at view
     * creation.
     */
    private Bundle savedBundle; //保存的数据

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (loaded) {
            onLazyDestroyView();
        }
        // Reset so that a newly created view goes through the lazy path again.
        loaded = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (loaded) {
            onLazyResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (loaded) {
            onLazyPause();
        }
    }

    /**
     * Only reports a change; the visible flag stops repeat onVisible calls shared with setUserVisibleHint.
     */
    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        if (loaded && !visible) {
            if (getUserVisibleHint()) {
                visible = true;
                onVisible();
            }
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        // Only reports while the hint is still true; if the hint went false, setUserVisibleHint
        // has already called onInvisible.
        if (loaded && visible) {
            if (getUserVisibleHint()) {
                visible = false;
                onInvisible();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        Logger.log(TAG,"setContentView 1: ");
        // A root with a parent means the placeholder was already returned from onCreateView and
        // attached, so the root itself can't be replaced. Example: visible at creation, initData
        // loads, onLazyLoad calls setContentView, the root is null, and the base path runs.
        if (lazyLoadEnabled && getRootView() != null && getRootView().getParent() != null) {
            lazyContainer.removeAllViews();
            super.ensureInflater();
            View rootView = inflater.inflate(com.obdera.baseui.BaseUiLayouts.activity_base, lazyContainer, false);
            lazyContainer.addView(rootView);
            // The local view shadows the field, which stays lazyContainer, so getRootView and
            // addTopView still use the placeholder.
            titleLayout = (FrameLayout) rootView.findViewById(BaseUiIds.base_title);
            contentLayout = (FrameLayout) rootView.findViewById(BaseUiIds.base_content);
            super.initContent(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * The first visible call after the view exists loads the content, then calls onLazyResume, then
     * onVisible. Later calls report every change, even repeated ones.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次可见且视图已创建时执行加载
        if (isVisibleToUser && !loaded && getRootView() != null) {
            loaded = true;
            onLazyLoad(savedBundle);
            // onResume calls onLazyResume only once loaded, so a load here calls it directly.
            onLazyResume();
        }
        if (loaded && getRootView() != null) {
            if (isVisibleToUser) {
                visible = true;
                onVisible();
            } else {
                visible = false;
                onInvisible();
            }
        }
    }

    @Override
    @Deprecated
    protected final void initData(Bundle savedInstanceState) {
        this.savedBundle = savedInstanceState;
        final Bundle bundle = getArguments();
        // 如果bundle不为空，则判断当前的fragment是否支持惰性加载
        if (bundle != null) {
            lazyLoadEnabled = bundle.getBoolean("intent_boolean_lazyLoad", lazyLoadEnabled);
        }
        if (lazyLoadEnabled) {
            // In this branch no placeholder is made; rootView stays null unless onLazyLoad sets
            // it. onLazyResume comes later from onResume.
            if (getUserVisibleHint() && !loaded) {
                loaded = true;
                onLazyLoad(savedInstanceState);
            } else {
                // Uses the inflater from onCreateView if there is one, otherwise the application context.
                LayoutInflater inflater = this.inflater != null ? this.inflater : LayoutInflater.from(getAppContext());
                lazyContainer = new FrameLayout(inflater.getContext());
                final View lazyView = createLazyView(inflater, lazyContainer);
                if (lazyView != null) {
                    lazyContainer.addView(lazyView);
                }
                // MATCH_PARENT makes the placeholder fill the fragment's container.
                lazyContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Sets rootView so onCreateView returns the placeholder, and creates the modules,
                // which are null by default.
                super.initRootView(lazyContainer);
            }
        } else {
            loaded = true;
            onLazyLoad(savedInstanceState);
        }

    }

    /**
     * 创建加载前显示在根布局中的视图，默认为空
     */
    protected View createLazyView(LayoutInflater inflater, final ViewGroup vg) {
        // vg is the placeholder, and initData adds the returned view itself, so it must not be
        // attached here.
        return null;
    }
    /**
     * With these defaults the base layout gets no header, top or bottom module unless a subclass
     * overrides them.
     */
    @Override
    public ErrorView createTopModule() {
        return null;
    }

    @Override
    public LoadingView createBottomModule() {
        return null;
    }

    @Override
    public TitleBar createHeaderModule() {
        return null;
    }

    /**
     * 执行惰性加载
     *
     * @param savedInstanceState
     */
    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    /**
     * 已加载的fragment销毁视图时调用
     */
    protected void onLazyDestroyView() {
    }

    /**
     * 告诉子类该fragment对用户显示
     */
    protected void onVisible() {
    }

    /**
     * 告诉子类该fragment对用户不可见
     */
    protected void onInvisible() {
    }

    /**
     * 已加载的fragment恢复时调用
     */
    protected void onLazyResume() {
    }

    /**
     * 已加载的fragment暂停时调用
     */
    protected void onLazyPause() {
    }
}
