/*
 * Base for fragments that own a presenter. initContent asks the subclass's createPresenter() for
 * the presenter and attaches this fragment to it as its view, and onDestroy detaches it again. The
 * class also supplies the app's own error, loading and title-bar widgets as the top, bottom and
 * header modules.
 */
package com.obdera.talvivel.estudy.fragment;

import android.os.Bundle;

import lib.common.mvp.BasePresenter;
import lib.common.mvp.CoreView;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.talvivel.app.activity.BaseModelFragment;

/**
 * 标识：com.obdera.talvivel.estudy.fragment.BasePresenterFragment
 * <p>
 */
public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseModelFragment
        implements CoreView {
	
	/** 控制器 */
	public T presenter;

    @Override
	public void onDestroy() {
		super.onDestroy();
		// createPresenter() may return null, so both attaching and detaching are guarded;
		// presenter stays null until initContent has run.
		if (presenter != null) {
			presenter.detachView();
		}
	}

    @Override
	protected void initContent(int resId) {
		super.initContent(resId);
		presenter = createPresenter();
		if (presenter != null) {
			presenter.attachView(this);
		}
	}

    protected abstract T createPresenter();

	@Override
	public ErrorView createTopModule() {
		return new com.obdera.talvivel.app.widget.ErrorView(getContext());
	}

	@Override
	public LoadingView createBottomModule() {
		return new com.obdera.talvivel.app.widget.LoadingView(getContext());
	}

	@Override
	public TitleBar createHeaderModule() {
		return new com.obdera.talvivel.app.widget.TitleBarView(getContext());
	}

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
}
