/*
 * Click handler for one answer card that forwards the view and the position captured at bind time
 * to the adapter's item click listener, and does nothing when none is set.
 */
package app.exam.adapter2;

import android.view.View;

class AnswerCardClickListener implements View.OnClickListener {
    final AnswerCardAdapter adapter;
    final int position;

    AnswerCardClickListener(AnswerCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
