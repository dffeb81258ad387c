/*
 * Click handler for a teacher row. It reports its bound position through onItemClick on the
 * adapter's listener, read when clicked, and does nothing when that listener is null.
 */
package app.study.adapter;

import android.view.View;

class TeacherItemClickListener implements View.OnClickListener {
    final TeacherListAdapter adapter;
    final int position;

    TeacherItemClickListener(TeacherListAdapter teacherListAdapter, int position) {
        adapter = teacherListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
