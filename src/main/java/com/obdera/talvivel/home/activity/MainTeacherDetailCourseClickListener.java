/*
 * When a course row in the teacher detail list is tapped, copies its course id, courseware id and
 * title into the activity's shared courseInfo object. It then logs two analytics events and opens
 * CoursePlayerActivity with that object as the "cware" extra.
 */
package com.obdera.talvivel.home.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.obdera.framework.log.Logger;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class MainTeacherDetailCourseClickListener implements OnItemClickListener {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailCourseClickListener(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Positions at or beyond the adapter's item count are ignored.
        if (activity.detailAdapter.getItems().size() > i) {
            TeacherDetailResponse.DataBean.TeacherCourseListBean courseInfo = activity.detailAdapter.getItems().get(i);
            Logger.log(">>>>>>>>点击跳转到视频播放页面");
            // courseInfo is reused across taps and only these three fields are overwritten. The
            // teacher name read for analytics is whatever the activity set earlier.
            activity.courseInfo.setCourseid(courseInfo.getCourseid());
            activity.courseInfo.setCwID(courseInfo.getCwID());
            activity.courseInfo.setSelCourseTitle(courseInfo.getSelCourseTitle());
            AnalyticsTracker.trackEventWithParams("进入名师页面-点击讲师名称-课程详情", "讲师姓名", activity.courseInfo.getTName(), "课程名称", activity.courseInfo.getSelCourseTitle());
            Intent intent = new Intent(activity.activity, CoursePlayerActivity.class);
            AnalyticsTracker.trackEventWithParam("进入课程详情页", "跳转入口", "名师介绍页");
            intent.putExtra("cware", activity.courseInfo);
            activity.activity.startActivity(intent);
        }
    }
}
