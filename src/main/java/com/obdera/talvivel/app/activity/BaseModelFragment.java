/*
 * Fragment counterpart of BaseModelActivity. It supplies the app's error, loading and title-bar
 * widgets, keeps a FragmentActivity reference set on attach, and disposes collected RxJava
 * subscriptions in onDestroy. Both onAttach overloads lead to bindActivity. The version check
 * limits the Activity overload to releases before M, so on M and later only the Context overload
 * binds.
 */
package com.obdera.talvivel.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 包名：com.obdera.talvivel.app.activity<p>
 * 作用：定义BaseFragment
 */
public abstract class BaseModelFragment extends BaseFragment {
    /**
     * bindActivity sets this during attach, so it stays null until the fragment is attached.
     */
    public FragmentActivity activity;
    private CompositeDisposable disposables;

    /**
     * Same lazy creation as in BaseModelActivity: a fragment that never subscribes allocates no
     * composite, and onDestroy skips disposal when the composite is still null.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The cast assumes the host is a FragmentActivity; any other host throws ClassCastException
     * here.
     */
    protected void bindActivity(Context activity) {
        this.activity = (FragmentActivity) activity;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * These are the app's own widgets, built from getContext().
     */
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

    @TargetApi(23)
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        bindActivity(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below M only this overload binds the activity. From M on, the Context overload does it,
        // so the reference is assigned once per attach.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            bindActivity(activity);
        }
    }
}
