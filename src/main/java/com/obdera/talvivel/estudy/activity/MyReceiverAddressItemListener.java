/*
 * Handles the three item actions of the receiver address list by reading the MyAddressListBean at
 * the given position from the list passed to the constructor and handing it to the activity's
 * presenter or editor. The primary action flips the entry's default flag and saves the whole
 * address again. The secondary action opens a delete dialog keyed by the entry's post id. A plain
 * tap opens the address editor in edit mode.
 */
package com.obdera.talvivel.estudy.activity;

import android.text.TextUtils;

import app.ui.listener.ListItemListener;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.talrivel.talvivel.R;

import java.util.List;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverAddressItemListener
 * <p>
 * 我的地址列表的监听
 */

class MyReceiverAddressItemListener implements ListItemListener {

    final MyReceiverAddressActivity activity;
    final List items;

    MyReceiverAddressItemListener(MyReceiverAddressActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPrimarySelect(int position) {
        // The cast throws ClassCastException if the list holds another type, and get throws for an
        // out-of-range position; the null check covers only a null element.
        GetReceiverAddressInfo.ResultBean.MyAddressListBean addressListBean = (GetReceiverAddressInfo.ResultBean.MyAddressListBean) items.get(position);
        if (addressListBean!=null){
            String provId = addressListBean.getProvinceId();
            String cityId = addressListBean.getCityId();
            String areaId = addressListBean.getAreaId();
            String postId = addressListBean.getPostHisId();
            String fullName = addressListBean.getFullName();
            String addressInfo = addressListBean.getAddress();
            String mobileNum = addressListBean.getMobile();
            String isDefaultFlag = addressListBean.getIsDefault();
            // Flips the flag so that "1" becomes "0", while "0", null or any other value becomes
            // "1".
            isDefaultFlag = TextUtils.equals(isDefaultFlag, "1") ? "0" : "1";
            activity.presenter.saveAddress(fullName, postId, provId, cityId, areaId, addressInfo, mobileNum, isDefaultFlag);
        }
    }

    @Override
    public void onSecondarySelect(int position) {
        // The dialog receives only the tapped entry's post id, along with the confirmation text
        // from resources.
        activity.presenter.showDeleteDialog(activity, activity.rootView,
                activity.getResources().getString(R.string.e_study_delete_my_receiver_address),
                ((GetReceiverAddressInfo.ResultBean.MyAddressListBean)items.get(position)).getPostHisId());
    }

    @Override
    public void onItemClick(int position) {
        // The trailing true opens the editor in edit mode, and the entry itself is passed in
        // directly.
        activity.openAddressEditor(activity.getResources().getString
                        (R.string.e_study_compile_receiver_address),
                (GetReceiverAddressInfo.ResultBean.MyAddressListBean)items.get(position), true);
    }
}
