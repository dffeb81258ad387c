/*
 * Click handler that sends its view's tap to ServiceTermsActivity.onBackPressed, the same path the
 * system back key takes.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ServiceTermsBackListener implements View.OnClickListener {

    final ServiceTermsActivity activity;

    ServiceTermsBackListener(ServiceTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
