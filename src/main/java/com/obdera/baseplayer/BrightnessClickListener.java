package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onBrightnessClick on the activity.
 */
class BrightnessClickListener implements View.OnClickListener {

    private final BasePlayerActivity activity;

    BrightnessClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBrightnessClick();
    }
}
