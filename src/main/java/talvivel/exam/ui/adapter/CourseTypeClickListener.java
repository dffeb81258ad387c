/*
 * Hands a tap on a course row to CourseTypeAdapter's ItemClickListener as onItemClick, using the
 * position captured at bind time, and ignores the tap while no listener is set.
 */
package talvivel.exam.ui.adapter;

import android.view.View;

class CourseTypeClickListener implements View.OnClickListener {
    private final CourseTypeAdapter adapter;
    private final int position;

    CourseTypeClickListener(CourseTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
