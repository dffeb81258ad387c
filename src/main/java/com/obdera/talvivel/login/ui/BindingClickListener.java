/*
 * A click listener that ends its LoginBindingActivity by calling closeWithResult.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class BindingClickListener implements View.OnClickListener {
    final LoginBindingActivity activity;

    BindingClickListener(LoginBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeWithResult();
    }
}
