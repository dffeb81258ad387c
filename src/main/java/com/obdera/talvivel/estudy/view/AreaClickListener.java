/*
 * Handles a tap on an area row by making the tapped area the only selected one and asking its
 * adapter to redraw.
 */
package com.obdera.talvivel.estudy.view;

import app.study.adapter.AreaAdapter;
import app.ui.listener.ItemClickListener;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

import java.util.List;

class AreaClickListener implements ItemClickListener {
    final AddressView addressView;
    final List areas;
    final AreaAdapter areaAdapter;

    AreaClickListener(AddressView addressView, List areas, AreaAdapter areaAdapter) {
        this.addressView = addressView;
        this.areas = areas;
        this.areaAdapter = areaAdapter;
    }

    @Override
    public void onItemClick(int position) {
        // Every element is visited, so a position outside the list leaves all flags false; set
        // writes back the same object it just read.
        for (int i = 0; i < areas.size(); i++) {
            GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean areaListBean = (GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean) areas.get(i);
            if (i == position) {
                areaListBean.setSelectFlag(true);
            } else {
                areaListBean.setSelectFlag(false);
            }
            areas.set(i, areaListBean);

        }
        // A full refresh is used because any row's flag may have flipped.
        areaAdapter.notifyDataSetChanged();
    }
}
