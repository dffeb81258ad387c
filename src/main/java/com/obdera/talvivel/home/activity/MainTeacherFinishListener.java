/*
 * Closes the given teacher list activity on any click.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

class MainTeacherFinishListener implements View.OnClickListener {
    final MainTeacherActivity activity;

    MainTeacherFinishListener(MainTeacherActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
