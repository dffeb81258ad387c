/*
 * Handles the courseware-list response for CourseCwareFragment. It ends the list's refresh state
 * and pauses the bottom module, then takes one of three paths. It can fill and cache the list,
 * show a no-course message, or show the server's error with a retry button. It writes straight
 * into the fragment's package-private fields, so it must run after initViews has created
 * recyclerView and adapter.
 */
package com.obdera.talvivel.course.fragment;

import android.text.TextUtils;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.service.CategoryCourseUserDao;
import com.obdera.talvivel.course.service.CourseDao;

import java.util.List;

class CourseCwareCallback implements ResultCallback {
    final CourseCwareFragment fragment;

    CourseCwareCallback(CourseCwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        fragment.recyclerView.refreshComplete(0);
        fragment.pauseBottomModule();

        if (result.isSuccess()) {
            List<CourseCw> courses = result.getData();
            if ((courses != null) && (courses.size() > 0)) {
                // Clearing and refilling keeps the fragment's single courseList instance and drops
                // items from an earlier load.
                fragment.courseList.clear();
                fragment.courseList.addAll(courses);
                fragment.adapter.setCwares(fragment.courseList);
                fragment.adapter.notifyDataSetChanged();
                // 保存课程到本地
                CourseDao.saveCourses(courses);

                // save into course category table
                CategoryCourseUserDao.deleteCoursesFromCategory(fragment.typeId);
                // Runs after the delete for the same typeId, so that category's rows are rebuilt
                // from this response.
                CategoryCourseUserDao.addCoursesToCategory(courses, fragment.typeId);

                fragment.topModule.hide();
            } else {
                fragment.topModule.setMessage("课程暂未开通");
                fragment.topModule.setRetryVisible(false);
                fragment.topModule.show();
            }
        } else {
            // A failed result with a null or empty message leaves the top module as it was and the
            // list unchanged.
            if (!TextUtils.isEmpty(result.getMessage())) {
                fragment.topModule.setMessage(result.getMessage());
                fragment.topModule.setRetryVisible(true);
                fragment.topModule.show();
            }
        }
    }
}
