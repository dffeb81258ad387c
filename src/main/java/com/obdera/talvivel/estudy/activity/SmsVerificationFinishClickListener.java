/*
 * Closes the SmsVerificationActivity passed to the constructor whenever the attached view is
 * clicked, by calling finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.SmsVerificationFinishClickListener
 * <p>
 */
class SmsVerificationFinishClickListener implements View.OnClickListener{

    final SmsVerificationActivity activity;

    SmsVerificationFinishClickListener(SmsVerificationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
