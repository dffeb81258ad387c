/*
 * Expands or collapses a chapter group when its row is tapped, through the adapter's shared
 * expandManager.
 */
package app.course.adapter;

import android.view.View;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;

class ExpandToggleListener implements View.OnClickListener {
    final DownloadAdapter.DownloadChapterViewHolder holder;
    final DownloadAdapter adapter;
    /**
     * Group position taken at bind time. Every bind makes a new listener, so it follows the
     * holder's current group.
     */
    final int                         position;

    ExpandToggleListener(DownloadAdapter adapter, DownloadAdapter.DownloadChapterViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the expanded flag of the holder state at click time, not at bind time.
        if ((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0) {
            adapter.expandManager.collapseGroup(position);
        } else {
            adapter.expandManager.expandGroup(position);
        }
    }
}
