/*
 * Forwards a chapter row tap to the adapter's item listener, which is read at tap time, with the
 * position fixed at bind; without a listener the tap does nothing.
 */
package app.study.adapter;

import android.view.View;

class ChapterClickListener implements View.OnClickListener {

    final StudyCourseDataChapterAdapter adapter;
    final int position;

    ChapterClickListener(StudyCourseDataChapterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
