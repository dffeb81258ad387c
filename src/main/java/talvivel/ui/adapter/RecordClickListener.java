/*
 * Per-row click handler for study records: it keeps the position and record from bind time and, on
 * tap, hands both to the adapter's record listener if one is set.
 */
package talvivel.ui.adapter;

import android.view.View;

import com.obdera.talvivel.user.bean.StudyRecordCourseRecordBean;

class RecordClickListener implements View.OnClickListener {
    final StudyRecordAdapter adapter;
    final int position;
    final StudyRecordCourseRecordBean.RecordListBean record;

    RecordClickListener(StudyRecordAdapter adapter, int position, StudyRecordCourseRecordBean.RecordListBean record) {
        this.adapter = adapter;
        this.position = position;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRecordClick(position, record);
        }
    }
}
