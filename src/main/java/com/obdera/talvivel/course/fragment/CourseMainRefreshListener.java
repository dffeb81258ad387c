/*
 * Forwards a pull-to-refresh on the subject list to the fragment's loadSubjects, which sends a new
 * request.
 */
package com.obdera.talvivel.course.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class CourseMainRefreshListener implements OnRefreshListener {
    final CourseMainFragment fragment;

    CourseMainRefreshListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSubjects();
    }
}
