package com.obdera.talvivel.user.activity;

import android.view.View;

class FeedBackCloseClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackCloseClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
