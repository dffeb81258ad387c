/*
 * Forwards a tap on an address row to the adapter's listener as an item click for the position
 * captured at bind time. It does nothing while no listener is set.
 */
package app.study.adapter;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {

    final MyReceiverAddressAdapter adapter;
    final int position;

    AddressItemClickListener(MyReceiverAddressAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onItemClick(position);
        }
    }
}
