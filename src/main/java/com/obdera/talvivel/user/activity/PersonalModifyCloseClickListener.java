/*
 * Closes PersonalModifyActivity on any click on the view this listener is attached to, by calling
 * finish() on the activity given to the constructor.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class PersonalModifyCloseClickListener implements View.OnClickListener {

    final PersonalModifyActivity activity;

    PersonalModifyCloseClickListener(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
