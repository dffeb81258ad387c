/*
 * Forwards a tapped row's course entry to the download adapter's result listener, reading that
 * field on each tap, and does nothing while it is unset.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.CourseCw;

class CwareDownloadClickListener implements View.OnClickListener {
    final CwareDownloadAdapter adapter;
    final CourseCw cware;

    CwareDownloadClickListener(CwareDownloadAdapter adapter, CourseCw cware) {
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
