/*
 * Click handler whose only work is calling submitPasswordReset on the held ResetPswActivity when
 * its view is tapped.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ResetPswNextListener implements View.OnClickListener {

    final ResetPswActivity activity;

    ResetPswNextListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPasswordReset();
    }
}
