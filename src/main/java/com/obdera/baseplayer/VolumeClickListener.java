package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onVolumeClick on the activity.
 */
class VolumeClickListener implements View.OnClickListener {
    private final BasePlayerActivity activity;

    VolumeClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onVolumeClick();
    }
}
