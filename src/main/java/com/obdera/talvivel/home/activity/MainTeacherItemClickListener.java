/*
 * When a teacher row is tapped, logs an analytics event with the teacher's name. It then opens
 * MainTeacherDetailActivity with the teacher's id as the string extra "teacher_id".
 */
package com.obdera.talvivel.home.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.user.response.TeacherListResponse;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

class MainTeacherItemClickListener implements OnItemClickListener {
    final MainTeacherActivity activity;

    MainTeacherItemClickListener(MainTeacherActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Positions at or beyond the adapter's item count are ignored.
        if (activity.teacherAdapter.getItems().size() > i) {
            TeacherListResponse.DataBean.CourseEduTeacherListBean courseEduTeacherListBean = activity.teacherAdapter.getItems().get(i);
            AnalyticsTracker.trackEventWithParam("进入名师页面", "讲师姓名", courseEduTeacherListBean.getTName());
            Intent intent = new Intent(activity.activity, MainTeacherDetailActivity.class);
            // Prefixing "" turns the id into a String, so the receiver must read it as a string
            // extra.
            intent.putExtra("teacher_id", "" + courseEduTeacherListBean.getTId());
            activity.activity.startActivity(intent);
        }
    }
}
