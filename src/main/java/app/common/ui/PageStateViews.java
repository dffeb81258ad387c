/*
 * Creates and holds one loading view and one error view for a page, both hidden at start, and
 * switches between them. showError hides the loading view and shows the error view with a message,
 * while the hide methods hide either view or both. Callers obtain the views through the getters.
 */
package app.common.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

/**
 * 提供一些页面操作入口的通用ui
 *
 */

public class PageStateViews {

    private Context context;

    private com.obdera.talvivel.home.widget.LoadingView loadingView;

    private com.obdera.talvivel.home.widget.ErrorView errorView;


    public PageStateViews(Context context) {
        this.context = context;

        loadingView = new com.obdera.talvivel.home.widget.LoadingView(context);
        loadingView.hide();

        errorView = new com.obdera.talvivel.home.widget.ErrorView(context);
        errorView.hide();
        // The error content fills its RelativeLayout parent and centers its children, so the
        // message sits in the middle of the area.
        RelativeLayout.LayoutParams erorLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        errorView.getContentView().setGravity(Gravity.CENTER);
        errorView.getContentView().setLayoutParams(erorLayoutParams);
    }

    public com.obdera.talvivel.home.widget.ErrorView getErrorView() {
        return errorView;
    }

    public com.obdera.talvivel.home.widget.LoadingView getLoadingView() {
        return loadingView;
    }


    public void hideErrorView() {
        if (errorView != null) {
            errorView.hide();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }


    public void hideAllViews() {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            errorView.hide();
        }
    }

    /**
     * Loading is hidden first so the two views are not shown together. A null or empty message is
     * replaced with a fixed prompt, and the retry control is hidden on each call.
     */
    public void showError(String errorMsg) {
        if (loadingView != null) {
            loadingView.hide();
        }
        if (errorView != null) {
            if (errorMsg == null || errorMsg.length() == 0) {
                errorMsg = "暂无信息，请点击重试";
            }
            errorView.setMessage(errorMsg);
            errorView.refreshView();
            errorView.setRetryVisible(false);
            errorView.show();
        }
    }
}
