/*
 * Click handler for a whole address row. It reports its bound position through onItemClick on the
 * adapter's listener, read when clicked, or does nothing if that listener is null.
 */
package app.study.adapter;

import android.view.View;

class ReceiverItemClickListener implements View.OnClickListener {
    final ReceiverAddressAdapter adapter;
    final int position;

    ReceiverItemClickListener(ReceiverAddressAdapter receiverAddressAdapter, int position) {
        this.adapter = receiverAddressAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
