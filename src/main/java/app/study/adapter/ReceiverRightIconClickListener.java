/*
 * Click handler for an address row's right icon. It reports its bound position through
 * onSecondarySelect on the adapter's listener, read when clicked, or does nothing when none is
 * set.
 */
package app.study.adapter;

import android.view.View;

class ReceiverRightIconClickListener implements View.OnClickListener {
    final ReceiverAddressAdapter adapter;
    final int position;

    ReceiverRightIconClickListener(ReceiverAddressAdapter receiverAddressAdapter, int position) {
        this.adapter = receiverAddressAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSecondarySelect(position);
        }
    }
}
