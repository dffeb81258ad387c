/*
 * Forwards a tapped row's course entry to the adapter's result listener, read on each tap, and
 * does nothing while that listener is unset.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.CourseCw;

class LocalCwareClickListener implements View.OnClickListener {
    final LocalCwareAdapter adapter;
    final CourseCw cware;

    LocalCwareClickListener(LocalCwareAdapter adapter, CourseCw cware) {
        this.adapter = adapter;
        this.cware = cware;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onResult(cware);
        }
    }
}
