/*
 * Click handler for the courseware list's retry button; each click reloads that fragment's list
 * through loadCourseList.
 */
package com.obdera.talvivel.course.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CourseCwareFragment fragment;

    RetryClickListener(CourseCwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCourseList();
    }
}
