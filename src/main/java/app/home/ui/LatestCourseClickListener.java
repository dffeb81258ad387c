/*
 * Handles taps in the latest course grid. The tapped course, taken from the list captured at bind
 * time, is copied into the holder's shared CourseCw; then two analytics events are logged and
 * CoursePlayerActivity is started with that CourseCw as the cware extra.
 */
package app.home.ui;

import android.content.Intent;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.user.response.HomePageResponse;
import com.obdera.framework.log.Logger;

import java.util.List;

import talvivel.ui.adapter.LatestCourseAdapter;

class LatestCourseClickListener implements LatestCourseAdapter.OnItemClickListener {
            final LatestCourseHolder owner;
            final List courses;

            LatestCourseClickListener(LatestCourseHolder owner, List courses) {
                        this.owner = owner;
                        this.courses = courses;
            }

            @Override
            public void onItemClick(int position) {
                        List courseList = courses;
                        // A position that is not below the list size, or a null entry, ends the
                        // click with no action.
                        if (courseList != null
                                    && courseList.size() > position
                                    && courseList.get(position) != null) {
                                    HomePageResponse.DataBean.CourseListBean course =
                                                (HomePageResponse.DataBean.CourseListBean) courseList.get(position);
                                    Logger.log(">>>>>>>>点击跳转到视频播放页面");
                                    // The same CourseCw object is reused for every tap. Only the
                                    // id, courseware id and title are written here, so its other
                                    // fields keep whatever they held before.
                                    owner.selectedCourse.setCourseid(course.getCourseid());
                                    owner.selectedCourse.setCwID(course.getCwID());
                                    owner.selectedCourse.setSelCourseTitle(course.getSelCourseTitle());
                                    AnalyticsTracker.trackEventWithParam(
                                                "点击首页-最新课程",
                                                "课程名称",
                                                course.getSelCourseTitle());

                                    Intent intent = new Intent(owner.context, CoursePlayerActivity.class);
                                    AnalyticsTracker.trackEventWithParam(
                                                "进入课程详情页", "跳转入口", "最新课程");
                                    intent.putExtra("cware", owner.selectedCourse);
                                    // The holder's context, taken from its item view, starts the
                                    // activity.
                                    owner.context.startActivity(intent);
                        }
            }
}
