/*
 * Holds the web screen it was made with and sends each click on its back control to
 * CommonWebActivity.goBack.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class CommonWebBackClickListener implements View.OnClickListener {

    final CommonWebActivity activity;

    CommonWebBackClickListener(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
