/*
 * Opens the course list for a subject: logs an analytics event with the subject name, hands that
 * name to PageExtra, then starts CourseCwareListActivity with the subject under "subject", using
 * the adapter's captured context.
 */
package app.course.adapter;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.course.activity.CourseCwareListActivity;
import com.obdera.talvivel.course.entity.Subject;

class SubjectClickListener implements View.OnClickListener {
    final SubjectAdapter adapter;
    final Subject subject;

    SubjectClickListener(SubjectAdapter adapter, Subject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEventWithParam("进入课堂-课程列表", "所属分类", subject.getEduSubjectName());
        PageExtra.setEduSubjectName(subject.getEduSubjectName());
        // adapter.context is set once any row has been created, which a tap on a row implies.
        Intent intent = new Intent(adapter.context, CourseCwareListActivity.class);
        intent.putExtra("subject", subject);
        adapter.context.startActivity(intent);
    }
}
