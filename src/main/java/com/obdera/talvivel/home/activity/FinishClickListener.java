/*
 * Click listener that closes the InfoH5DetailNewAcitivty it was built with by calling finish on
 * it.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InfoH5DetailNewAcitivty activity;

    FinishClickListener(InfoH5DetailNewAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
