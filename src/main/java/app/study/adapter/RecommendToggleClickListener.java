/*
 * Click handler for a course row's toggle icon. It reports its bound position through
 * onRecommendToggle and changes no open flag itself; with no listener set, it does nothing.
 */
package app.study.adapter;

import android.view.View;

class RecommendToggleClickListener implements View.OnClickListener {
    final MyCourseAdapter adapter;
    final int position;

    RecommendToggleClickListener(MyCourseAdapter myCourseAdapter, int position) {
        this.adapter = myCourseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onRecommendToggle(position);
        }
    }
}
