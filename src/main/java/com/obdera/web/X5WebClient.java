/*
 * Web view client that, when a reload finishes, stops the swipe-refresh animation and shows the
 * web view again, undoing what RefreshListener and ReloadClickListener set up.
 */
package com.obdera.web;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.obdera.web.client.BaseWebViewClient;

class X5WebClient extends BaseWebViewClient {
    final X5JSWebActivity activity;

    X5WebClient(X5JSWebActivity x5JSWebActivity, Activity hostActivity, View loadingView) {
        super(hostActivity, loadingView);
        this.activity = x5JSWebActivity;
    }

    @Override
    public void onReloadFinished() {
        super.onReloadFinished();
        Log.d(activity.TAG, "setReloadFinish: ");

        // Checked first so that setRefreshing(false) runs only while the indicator is active.
        if (activity.refreshLayout != null && activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }

        if (activity.webView != null) {
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
