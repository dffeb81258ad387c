package com.obdera.talvivel.course.fragment;

import app.view.recycler.listener.PullRefreshListener;

/**
 * Pull-refresh always refetches from the server, never from local storage.
 */
class CourseMainRefreshListener implements PullRefreshListener {
    final CourseMainFragment fragment;

    CourseMainRefreshListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSubjects();
    }
}
