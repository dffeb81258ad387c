package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onPlayClick on the activity.
 */
class PlayButtonClickListener implements View.OnClickListener {
    private final BasePlayerActivity activity;

    PlayButtonClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayClick();
    }
}
