package com.obdera.talvivel.user.activity;

import android.view.View;

class CommonWebReloadClickListener implements View.OnClickListener {

    final CommonWebActivity activity;

    CommonWebReloadClickListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
