/*
 * Click handler bound to one InfoH5DetailNewAcitivty; it keeps no state, so the activity alone
 * decides whether a tap goes back or finishes.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * Calls goBackOrFinish on every click.
 */
class InfoH5DetailBackClickListener implements View.OnClickListener {
    final InfoH5DetailNewAcitivty activity;

    InfoH5DetailBackClickListener(InfoH5DetailNewAcitivty acitivty) {
        this.activity = acitivty;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
