/*
 * Per-row click handler that forwards its stored position to the adapter's item listener when one
 * is set; without a listener the tap does nothing.
 */
package talvivel.ui.adapter;

import android.view.View;

class LatestCourseClickListener implements View.OnClickListener {
    final LatestCourseAdapter adapter;
    final int position;

    LatestCourseClickListener(LatestCourseAdapter adapter, int position) {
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
