/*
 * Turns a tap on a page row into a 1-based question range of up to 100 questions.
 */
package app.exam.adapter2;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final PageCountAdapter adapter;
    final int position;

    PageClickListener(PageCountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pageClickListener != null) {
            // The last page ends at totalCount instead of a full hundred: with 250 questions,
            // position 2 reports 201 to 250 and position 1 reports 101 to 200.
            if (position == adapter.getItemCount() - 1) {
                adapter.pageClickListener.onPageClick(position * 100 + 1, adapter.totalCount);
            } else {
                adapter.pageClickListener.onPageClick(position * 100 + 1, (position + 1) * 100);
            }
        }
    }
}
