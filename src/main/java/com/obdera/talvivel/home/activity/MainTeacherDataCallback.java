/*
 * Handles one loaded page of the teacher list for MainTeacherActivity. It returns at once if that
 * activity is destroyed. Otherwise it hides the loading view, shows the list, and either appends
 * the page's teachers while advancing the static pageIndex or marks the list as having no more.
 */
package com.obdera.talvivel.home.activity;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.user.response.TeacherListResponse;

import app.common.ui.ActivityUtils;

import java.util.List;

class MainTeacherDataCallback implements ResultCallback {
    final MainTeacherActivity activity;

    MainTeacherDataCallback(MainTeacherActivity act) {
        activity = act;
    }

    @Override
    public void buildDataCallBack(DataResult parseResponse) {
        // Returning here keeps a late response from touching the views of a destroyed activity.
        if (ActivityUtils.isActivityDestroyed(activity.activity)) {
            return;
        }
        activity.hideLoadingView();
        activity.showTeacherList();
        // Only the first element of the result is read, cast to TeacherListResponse. Any code
        // other than 1 leaves the list unchanged and shows no error.
        if (parseResponse.getList() != null) {
            TeacherListResponse teacherListResponse = (TeacherListResponse) parseResponse.getList().get(0);
            if (teacherListResponse != null && teacherListResponse.getCode() == 1) {
                if (teacherListResponse.getData() != null) {
                    List<TeacherListResponse.DataBean.CourseEduTeacherListBean> courseEduTeacherList = teacherListResponse.getData().getCourseEduTeacherList();
                    // A null or empty page stops further load-more by marking the list as having
                    // no more.
                    if (courseEduTeacherList == null || courseEduTeacherList.size() <= 0) {
                        activity.teacherList.setNoMore(true);
                        return;
                    }
                    activity.teacherAdapter.addItems(courseEduTeacherList);
                    // The index advances by the number of teachers in this page
                    MainTeacherActivity.pageIndex += courseEduTeacherList.size();
                    activity.teacherList.refreshComplete(10);
                    return;
                }
                activity.teacherList.setNoMore(true);
            }
        }
    }
}
