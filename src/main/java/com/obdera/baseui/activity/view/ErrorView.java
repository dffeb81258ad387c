package com.obdera.baseui.activity.view;

import android.content.Context;
import android.view.View;

/**
 * 错误信息视图, laid over a base screen's content and hidden until showErrorView. A subclass builds
 * the view in createView (called once from the constructor) and implements the abstract setters;
 * the other setters are the names the screens call them by.
 */
public abstract class ErrorView {

    protected Context context;
    protected View contentView;

    public ErrorView(Context context) {
        this.context = context;
        this.contentView = createView();
    }

    public abstract View createView();

    public abstract void setErrorText(CharSequence text);

    public abstract void setRetryText(CharSequence text);

    public abstract void showRetryButton(boolean visible);

    public abstract void setRetryListener(View.OnClickListener listener);

    /** Shows the "no data" picture and text. */
    public abstract void showNoData();

    /** Shows the "load failed, retry" picture and text. */
    public abstract void showError();

    public abstract void setShown(boolean shown);

    public View getView() {
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    public void showView() {
        show();
    }

    public void hideView() {
        hide();
    }

    /** Shows or hides the retry button, as setRetryVisible: a shown empty tip stays shown. */
    public void setVisible(boolean visible) {
        showRetryButton(visible);
    }

    public void setErrorVisible(boolean visible) {
        setShown(visible);
    }

    public void setMessage(String text) {
        setErrorText(text);
    }

    public void setErrText(String text) {
        setErrorText(text);
    }

    public void setText(String text) {
        setErrorText(text);
    }

    public void setRetryVisible(boolean visible) {
        showRetryButton(visible);
    }

    public void setShowRetry(boolean visible) {
        showRetryButton(visible);
    }

    public void setButtonVisible(boolean visible) {
        showRetryButton(visible);
    }

    public void setNetButtonVisible(boolean visible) {
        showRetryButton(visible);
    }

    public void showErrorLogView(boolean visible) {
        showRetryButton(visible);
    }

    public void setButtonText(String text) {
        setRetryText(text);
    }

    public void setRetryButtonText(String text) {
        setRetryText(text);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setReloadClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    /** true: the empty state ("no data"); false: the load error state. */
    public void setEmpty(boolean empty) {
        if (empty) {
            showNoData();
        } else {
            showError();
        }
    }

    /** A request that succeeded but brought nothing shows the empty state, a failed one the error state. */
    public void setSucceed(boolean succeed) {
        setEmpty(succeed);
    }

    public void showErrorMessage() {
        showError();
        show();
    }
}
