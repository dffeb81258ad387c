package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onTopToolbarClick on the activity.
 */
class TopToolbarClickListener implements View.OnClickListener {

    private final BasePlayerActivity activity;

    TopToolbarClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTopToolbarClick();
    }
}
