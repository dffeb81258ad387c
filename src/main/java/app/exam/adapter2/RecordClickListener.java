/*
 * Click handler for a record row that passes the position captured at bind time to the adapter's
 * item click listener, if one has been set.
 */
package app.exam.adapter2;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final RecordAdapter adapter;
    final int position;

    RecordClickListener(RecordAdapter adapter, int position) {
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
