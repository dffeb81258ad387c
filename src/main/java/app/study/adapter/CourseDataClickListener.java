/*
 * Click handler for a course row's data view. It forwards its bound position to the adapter's
 * QuadListener through onCourseDataClick, or does nothing when no listener is set.
 */
package app.study.adapter;

import android.view.View;

class CourseDataClickListener implements View.OnClickListener {
    final MyCourseAdapter adapter;
    final int position;

    CourseDataClickListener(MyCourseAdapter myCourseAdapter, int position) {
        this.adapter = myCourseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onCourseDataClick(position);
        }
    }
}
