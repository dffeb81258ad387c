package com.obdera.talvivel.newexam.fragment;

import android.text.TextUtils;
import android.view.View;

class MainRetryClickListener implements View.OnClickListener {
    final NewExamMainFragment fragment;

    MainRetryClickListener(NewExamMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pauseTopModule();
        // A null or empty course ID reloads the course list, otherwise only the selected course.
        // currentCourse itself must not be null.
        if (TextUtils.isEmpty(fragment.currentCourse.getCourseID())) {
            fragment.loadCourses();
        } else {
            fragment.loadSelectedCourse();
        }
    }
}
