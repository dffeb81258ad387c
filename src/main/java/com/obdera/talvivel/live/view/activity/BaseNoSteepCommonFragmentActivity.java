/*
 * Supplies the app's own error, loading and title bar widgets to the parent activity and adds show
 * and hide helpers plus a modal loading dialog. The error and loading views are switched as a
 * pair, so showing one hides the other. The dialog is created on first use, reused while it exists
 * and dropped when hidden.
 */
package com.obdera.talvivel.live.view.activity;

import android.text.TextUtils;

import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.talvivel.app.widget.ErrorView;
import com.obdera.talvivel.app.widget.LoadingView;
import com.obdera.talvivel.app.widget.TitleBarView;
import com.obdera.talvivel.login.ui.view.LoadingDialog;
import com.talrivel.talvivel.R;

import lib.core.framework.app.AppContext;

/**
 * 描述：房间内不需要适配沉浸式状态栏
 */
public abstract class BaseNoSteepCommonFragmentActivity extends com.obdera.talvivel.app.activity.BaseModelFragmentActivity {

    /**
     * Null until the first showLoadingDialog call, and null again after hideLoadingDialog.
     */
    protected LoadingDialog loadingDialog;

    @Override
    public com.obdera.baseui.activity.view.ErrorView createErrorView() {
        return new ErrorView(this);
    }

    @Override
    public com.obdera.baseui.activity.view.LoadingView createLoadingView() {
        return new LoadingView(this);
    }

    @Override
    public com.obdera.baseui.activity.view.TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void parseArguments() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.hide();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference means the next showLoadingDialog builds a new dialog instead
            // of reshowing the dismissed one.
            loadingDialog = null;
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    public void showErrorView() {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
        }
    }

    public void showLoadingDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            // An empty or null message falls back to the app's please_wait string.
            message = AppContext.getInstance().getString(R.string.please_wait);
        }
        // Does nothing while the activity is finishing, so no dialog is created or shown then.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.setMessage(message);
                // Cancelable is set false on both branches, so the user cannot cancel the dialog
                // and it stays until code dismisses it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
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

    public void showErrorView(String message) {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.show();
            // A null or empty message leaves the error view's current text in place.
            if (!TextUtils.isEmpty(message)) {
                errorView.setText(message);
            }
        }
    }
}
