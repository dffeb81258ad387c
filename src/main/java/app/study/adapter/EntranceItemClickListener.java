/*
 * Click handler for an entrance item. It reports its bound position to the adapter's item
 * listener, read when clicked, or does nothing if none is set.
 */
package app.study.adapter;

import android.view.View;

class EntranceItemClickListener implements View.OnClickListener {
    final EntranceAdapter adapter;
    final int position;

    EntranceItemClickListener(EntranceAdapter entranceAdapter, int position) {
        adapter = entranceAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
