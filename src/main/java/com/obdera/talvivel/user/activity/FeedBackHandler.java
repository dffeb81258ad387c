/*
 * Applies feedback submission results on the UI thread. Message 200 swaps the input form for the
 * success view, and message 300 shows a toast. Other codes do nothing.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.common.ui.ToastUtils;

class FeedBackHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // On success the form is hidden with GONE, so it takes up no layout space, and the
            // success layout is shown in its place.
            case 200:
                activity.successLayout.setVisibility(View.VISIBLE);
                activity.feedbackLayout.setVisibility(View.GONE);
                break;
            case 300:
                ToastUtils.showToast("");
                break;
        }
    }
}
