/*
 * Handles a tap on a province row by marking only that province selected and refreshing the
 * province adapter held by the AddressView.
 */
package com.obdera.talvivel.estudy.view;

import app.ui.listener.ItemClickListener;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

import java.util.List;

class ProvinceClickListener implements ItemClickListener {
    final AddressView addressView;
    final List provinces;
    ProvinceClickListener(AddressView addressView, List provinces) {
        this.addressView = addressView;
        this.provinces = provinces;
    }
    @Override
    public void onItemClick(int position) {
        for (int i = 0; i < provinces.size(); i++) {
            GetLocationInfo.ResultBean.ProvinceListBean provinceListBean = (GetLocationInfo.ResultBean.ProvinceListBean) provinces.get(i);
            if (i == position) {
                provinceListBean.setSelectFlag(true);
            } else {
                provinceListBean.setSelectFlag(false);
            }
            provinces.set(i, provinceListBean);

        }
        // The adapter is read from the AddressView at click time rather than captured, so it is
        // whichever adapter loadProvinces set last.
        addressView.provinceAdapter.notifyDataSetChanged();
    }
}
