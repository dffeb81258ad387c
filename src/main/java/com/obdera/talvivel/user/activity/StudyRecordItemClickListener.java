/*
 * Opens the course behind a tapped study record through the activity's openCourse. The position
 * argument is not used.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;

import talvivel.ui.adapter.StudyRecordAdapter;

class StudyRecordItemClickListener implements StudyRecordAdapter.OnRecordClickListener {

    final UserStudyRecordActivity activity;

    StudyRecordItemClickListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordClick(int position, StudyRecordCourseRecordBean.RecordListBean recordListBean) {
        // A null record bean is ignored, so the tap does nothing.
        if (recordListBean != null) {
            activity.openCourse(recordListBean);
        }
    }
}
