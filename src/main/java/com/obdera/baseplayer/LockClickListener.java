package com.obdera.baseplayer;

import android.view.View;

/**
 * Click handler that calls onLockClick on the activity.
 */
class LockClickListener implements View.OnClickListener {

    private final BasePlayerActivity activity;

    LockClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLockClick();
    }
}
