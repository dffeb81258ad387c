/*
 * Click listener for the branch school screen's back icon; a click calls finish on the activity it
 * was built with.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class BranchSchoolBackListener implements View.OnClickListener {

    final BranchSchoolActivity activity;

    BranchSchoolBackListener(BranchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
