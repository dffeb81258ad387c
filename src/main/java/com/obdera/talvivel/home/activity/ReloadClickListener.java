package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * Calls goBackOrFinish on every click. It does not reload.
 */
class ReloadClickListener implements View.OnClickListener {
    final InfoH5DetailNewAcitivty activity;

    ReloadClickListener(InfoH5DetailNewAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
