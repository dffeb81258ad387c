/*
 * Closes the MyReceiverAddressActivity passed in when the attached view is clicked, calling
 * finish() on it with no other checks.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverAddressFinishClickListener
 * <p>
 */
class MyReceiverAddressFinishClickListener implements View.OnClickListener {

    final MyReceiverAddressActivity activity;

    MyReceiverAddressFinishClickListener(MyReceiverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
