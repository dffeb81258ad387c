package com.obdera.talvivel.login.ui;

import android.view.View;

class BindPhoneSubmitListener implements View.OnClickListener {

    final LoginBindPhoneActivity activity;

    BindPhoneSubmitListener(LoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
