package app.study.adapter;

import android.view.View;

/**
 * Forwards a tap on a good-lesson row's course-data view, with the position captured at bind, as
 * the first step (the course's chapter list). Nothing happens when no listener is set.
 */
class GoodLessonCourseDataClickListener implements View.OnClickListener {
    final GoodLessonAdapter adapter;
    final int position;

    GoodLessonCourseDataClickListener(GoodLessonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onCourseDataClick(position);
        }
    }
}
