/*
 * Forwards a row tap to the ErrorPointAdapter's item click listener with the bound position. That
 * listener must already be set.
 */
package app.exam.adapter;

import android.view.View;

class PointClickListener implements View.OnClickListener {

    PointClickListener(ErrorPointAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final ErrorPointAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(position);
    }
}
