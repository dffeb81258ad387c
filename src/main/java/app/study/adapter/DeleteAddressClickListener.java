/*
 * Reports a tap on an address row's delete label to the adapter's listener as a secondary
 * selection of the bound position. It is ignored while no listener is set.
 */
package app.study.adapter;

import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {

    final MyReceiverAddressAdapter adapter;
    final int position;

    DeleteAddressClickListener(MyReceiverAddressAdapter adapter, int position){
        this.adapter =adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onSecondarySelect(position);
        }
    }
}
