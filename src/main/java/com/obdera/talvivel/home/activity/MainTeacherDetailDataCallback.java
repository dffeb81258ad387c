/*
 * Handles a teacher detail response. It first hides the loading and error views. On code 1 it
 * posts the teacher info to the activity's handler, then appends the page of courses and advances
 * the static pageIndex. Any other code shows the error state.
 */
package com.obdera.talvivel.home.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.user.response.TeacherDetailResponse;

import java.util.List;

class MainTeacherDetailDataCallback implements ResultCallback {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailDataCallback(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void buildDataCallBack(DataResult parseResponse) {
        activity.hideLoadingView();
        activity.hideErrorView();
        // A null or empty result does nothing beyond hiding the two views.
        if (parseResponse.getList() != null && parseResponse.getList().size() > 0) {
            TeacherDetailResponse teacherDetailResponse = (TeacherDetailResponse) parseResponse.getList().get(0);
            if (teacherDetailResponse != null) {
                if (teacherDetailResponse.getCode() == 1) {
                    if (teacherDetailResponse.getData() != null) {
                        TeacherDetailResponse.DataBean.TeacherInfoBean teacherInfo = teacherDetailResponse.getData().getTeacherInfo();
                        // isDestroyed exists only from API 17, so older devices check only
                        // isFinishing. Either check returns before the handler or the list is
                        // touched.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }
                        } else if (activity.isFinishing()) {
                            return;
                        }
                        // Teacher info is bound through the activity's handler
                        Message message = activity.handler.obtainMessage();
                        // 200 is the code MainTeacherDetailHandler matches. A null teacherInfo is
                        // sent anyway, and the handler skips it.
                        message.what = 200;
                        message.obj = teacherInfo;
                        activity.handler.sendMessage(message);
                        List<TeacherDetailResponse.DataBean.TeacherCourseListBean> teacherCourseList = teacherDetailResponse.getData().getTeacherCourseList();
                        // The teacher info has already been posted, so an empty course page still
                        // shows the teacher and only stops load-more.
                        if (teacherCourseList == null || teacherCourseList.size() <= 0) {
                            activity.detailList.setNoMore(true);
                            return;
                        }
                        activity.detailAdapter.addItems(teacherCourseList);
                        // The index advances by the number of courses in this page
                        MainTeacherDetailActivity.pageIndex += teacherCourseList.size();
                        activity.detailList.refreshComplete(10);
                        return;
                    }
                    // Code 1 with no data marks no more; a null response falls through and does
                    // nothing.
                    activity.detailList.setNoMore(true);
                    return;
                }
                activity.showErrorState();
            }
        }
    }
}
