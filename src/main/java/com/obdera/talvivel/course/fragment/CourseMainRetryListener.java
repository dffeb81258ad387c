/*
 * Click handler for the subject list's retry button; each click calls loadSubjects on the fragment
 * it was built with.
 */
package com.obdera.talvivel.course.fragment;

import android.view.View;

class CourseMainRetryListener implements View.OnClickListener {
    final CourseMainFragment fragment;

    CourseMainRetryListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadSubjects();
    }
}
