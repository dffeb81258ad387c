/*
 * Closes CropImageActivity on any click on the view this listener is attached to, by calling
 * finish() on the activity given to the constructor.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class CropImageCloseClickListener implements View.OnClickListener {

    final CropImageActivity activity;

    CropImageCloseClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
