/*
 * Closes the StudyBookModificationAddressActivity passed to the constructor when the attached view
 * is clicked, through its finish() method.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyBookModificationFinishClickListener
 * <p>
 */
class StudyBookModificationFinishClickListener implements View.OnClickListener{
    final StudyBookModificationAddressActivity activity;

    StudyBookModificationFinishClickListener(StudyBookModificationAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
