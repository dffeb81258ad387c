/*
 * Shares the course from the player screen. Without course info it shows a message and shares
 * nothing. With a current video it shares that video. Otherwise it shares the first video of the
 * first part, and only this fallback records analytics events before sharing.
 */
package com.obdera.talvivel.course.activity;

import android.text.TextUtils;
import android.view.View;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;

import java.util.List;

class CourseShareClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    CourseShareClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.courseInfo == null) {
            activity.showMessage("课程数据异常");
            return;
        }
        if (activity.currentVideo != null) {
            // The share passes the video's name and ID together with the courseware ID and the
            // course logo.
            activity.bottomBar.shareCourse(activity.currentVideo.getVideoName(), activity.courseCw.getCwID(),
                    activity.currentVideo.getVideoID(), activity.courseInfo.getLogo());
        } else {
            List<VideoPart> parts = activity.videoParts;
            // Each level is checked for null and emptiness. If any level is missing, the click
            // does nothing.
            if (parts != null && parts.size() > 0) {
                List<Video> videos = parts.get(0).getVideos();
                if (videos != null && videos.size() > 0) {
                    Video video = videos.get(0);
                    if (video != null && activity.courseInfo != null) {
                        String subjectName = PageExtra.getEduSubjectName();
                        // The subject event is sent only when PageExtra holds a non-empty subject
                        // name. The course and teacher event is always sent on this path.
                        if (!TextUtils.isEmpty(subjectName)) {
                            AnalyticsTracker.trackEventWithParam("点击课程详情-分享", "所属分类", subjectName);
                        }
                        AnalyticsTracker.trackEventWithParams("点击课程详情-分享", "课程名称", activity.courseInfo
                                .getSelCourseTitle(), "讲师名称", activity.courseInfo.getTName());
                        activity.bottomBar.shareCourse(video.getVideoName(), activity.courseCw.getCwID(), video
                                .getVideoID(), activity.courseInfo.getLogo());
                    }
                }
            }
        }
    }
}
