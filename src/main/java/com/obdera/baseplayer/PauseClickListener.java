package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onPlayerStop on the activity.
 */
class PauseClickListener implements View.OnClickListener {

    private final BasePlayerActivity activity;

    PauseClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayerStop();
    }
}
