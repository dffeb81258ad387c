/*
 * Pull-to-refresh handler that reloads the page and hides the error view.
 */
package com.obdera.web;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final X5JSWebActivity activity;

    RefreshListener(X5JSWebActivity x5JSWebActivity) {
        this.activity = x5JSWebActivity;
    }

    @Override
    public void onRefresh() {
        Log.d(activity.TAG, "onRefresh: ");
        if (activity.webView != null) {
            activity.webView.reload();
        }

        // The refresh indicator is not stopped here; X5WebClient.onReloadFinished stops it when
        // the reload completes.
        if (activity.errorView != null) {
            activity.errorView.setVisibility(View.GONE);
        }

    }
}
