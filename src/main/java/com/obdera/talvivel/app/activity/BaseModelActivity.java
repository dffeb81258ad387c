/*
 * Base activity that gives the BaseActivity hooks the app's own error, loading and title-bar
 * widgets, each built with this activity. It also collects RxJava subscriptions so they are
 * disposed together in onDestroy. Subclasses register each subscription through addDisposable and
 * may override the empty initData2 and initPresenters hooks.
 */
package com.obdera.talvivel.app.activity;

import android.os.Bundle;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseModelActivity extends BaseActivity {

    private CompositeDisposable disposables;

    /**
     * The composite is created on the first add, so an activity that never subscribes allocates
     * none, and onDestroy skips disposal while it is still null.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public ErrorView createErrorView() {
        return new com.obdera.talvivel.app.widget.ErrorView(this);
    }

    @Override
    public LoadingView createLoadingView() {
        return new com.obdera.talvivel.app.widget.LoadingView(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new com.obdera.talvivel.app.widget.TitleBarView(this);
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void initPresenters() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
