/*
 * Closes the ReceiverAddressActivity passed to the constructor whenever the attached view is
 * clicked, through its finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.ReceiverAddressFinishClickListener
 * <p>
 */
class ReceiverAddressFinishClickListener implements View.OnClickListener{
    final ReceiverAddressActivity activity;

    ReceiverAddressFinishClickListener(ReceiverAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
