/*
 * Long-press handler for the web view that forwards image URLs to the activity's onLongPressLink.
 */
package com.obdera.web;

import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

class LongClickListener implements View.OnLongClickListener {
    final X5JSWebActivity activity;

    LongClickListener(X5JSWebActivity x5JSWebActivity) {
        this.activity = x5JSWebActivity;
    }

    @Override
    public boolean onLongClick(View v) {

        WebView.HitTestResult result = activity.webView.getHitTestResult();
        int type = result.getType();
        // Only plain images and images inside links qualify, and empty URLs are dropped.
        if (type == WebView.HitTestResult.IMAGE_TYPE ||
                type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String url = result.getExtra();
            if (!TextUtils.isEmpty(url)) {
                activity.onLongPressLink(url);
            }
        }
        // Returns false, so the press is not consumed and the default long-press handling still
        // runs.
        return false;
    }
}
