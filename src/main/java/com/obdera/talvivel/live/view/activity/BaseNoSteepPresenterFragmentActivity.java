/*
 * Adds a presenter that is created and attached right after the layout is set, and detached after
 * the parent's onDestroy.
 */
package com.obdera.talvivel.live.view.activity;

import lib.common.mvp.BasePresenter;
import lib.common.mvp.CoreView;

/**
 * 描述：封装有p层且不需要解决状态栏的沉浸
 */
public abstract class BaseNoSteepPresenterFragmentActivity<T extends BasePresenter>
        extends BaseNoSteepCommonFragmentActivity implements CoreView {

    protected T presenter;

    @Override
    protected void setupLayout(int layoutId) {
        super.setupLayout(layoutId);
        presenter = createPresenter();
        // createPresenter may return null; then presenter stays null and is neither attached nor
        // detached.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract T createPresenter();
}
