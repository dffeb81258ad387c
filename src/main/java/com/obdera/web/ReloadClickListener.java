/*
 * Retry-button handler that reloads the page while hiding both the web view and the error view.
 */
package com.obdera.web;

import android.util.Log;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final X5JSWebActivity activity;

    ReloadClickListener(X5JSWebActivity x5JSWebActivity) {
        this.activity = x5JSWebActivity;
    }

    @Override
    public void onClick(View v) {
        Log.d(activity.TAG, "onClick: ");
        if (activity.webView != null) {
            activity.webView.reload();
            // The web view stays hidden until X5WebClient.onReloadFinished makes it visible again.
            activity.webView.setVisibility(View.GONE);
        }

        if (activity.errorView != null) {
            activity.errorView.setVisibility(View.GONE);
        }

    }
}
