/*
 * Handles taps on the receiver address picker list, always reading the entry at the given position
 * from the activity's addressList. The secondary action opens the address form in edit mode for
 * that entry, and the primary action does nothing. A plain tap converts the entry with the
 * presenter and returns it to the caller.
 */
package com.obdera.talvivel.estudy.activity;

import android.content.Intent;

import app.ui.listener.ListItemListener;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.talrivel.talvivel.R;

/**
 * 标识：com.obdera.talvivel.estudy.activity.ReceiverAddressItemListener
 * <p>
 */
class ReceiverAddressItemListener implements ListItemListener {

    final ReceiverAddressActivity activity;

    ReceiverAddressItemListener(ReceiverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimarySelect(int position) {

    }

    @Override
    public void onSecondarySelect(int position) {
        GetReceiverAddressInfo.ResultBean.MyAddressListBean modification =
                activity.addressList.get(position);
        activity.startCreateReceiverAddress(activity.getResources().getString(R.string.e_study_compile_receiver_address),
                modification, true);
    }

    @Override
    public void onItemClick(int position) {
        GetReceiverAddressInfo.ResultBean.MyAddressListBean addressInfo =
                activity.addressList.get(position);
        Intent intent = new Intent();
        // The chosen entry is returned as the PostInfoBean that ConfirmAnOrderActivity reads back.
        intent.putExtra("postInfo", activity.presenter.convertToPostInfo(addressInfo));
        // Result code 2 marks a chosen address, and finish() straight after setResult hands the
        // result back to the starting activity.
        activity.setResult(2, intent);
        activity.finish();
    }
}
