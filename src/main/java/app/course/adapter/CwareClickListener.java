/*
 * Opens the course player for one course entry: builds an intent carrying the entry under "cware",
 * logs two analytics events with the title and teacher name, then starts the activity with the
 * context the adapter captured when it created its rows.
 */
package app.course.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.course.entity.CourseCw;

class CwareClickListener implements View.OnClickListener {
    final CwareAdapter adapter;
    final CourseCw cware;

    CwareClickListener(CwareAdapter adapter, CourseCw cware) {
        this.adapter = adapter;
        this.cware = cware;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CoursePlayerActivity.class);
        intent.putExtra("cware", cware);
        AnalyticsTracker.trackEventWithParams("进入课堂-课程列表-课程详情", "课程名称", cware.getSelCourseTitle(), "讲师姓名", cware.getTName());
        AnalyticsTracker.trackEventWithParam("进入课程详情页", "跳转入口", "课堂-课程详情页");
        adapter.context.startActivity(intent);
    }
}
