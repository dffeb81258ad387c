package app.study.adapter;

import android.view.View;

/**
 * Reports the bound position of a tapped teacher row to onItemClick, if a listener is set.
 */
class TeacherItemClickListener implements View.OnClickListener {
    final TeacherAdapter2 adapter;
    final int position;

    TeacherItemClickListener(TeacherAdapter2 teacherAdapter2, int position) {
        adapter = teacherAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
