package com.obdera.baseui.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 正在加载视图, laid over a base screen's content and hidden until showLoadingView. A subclass
 * builds the view in createView (called once from the constructor) and may set messageTv there.
 */
public abstract class LoadingView {

    protected Context context;
    protected View contentView;
    protected TextView messageTv;

    public LoadingView(Context context) {
        this.context = context;
        this.contentView = createView();
    }

    public abstract View createView();

    public void setLoadingText(CharSequence msg) {
        if (messageTv != null) {
            messageTv.setText(msg);
        }
    }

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

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
