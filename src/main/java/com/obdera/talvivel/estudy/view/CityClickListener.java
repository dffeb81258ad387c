/*
 * Handles a tap on a city row: the tapped city becomes the only selected one and the city adapter
 * is told to redraw.
 */
package com.obdera.talvivel.estudy.view;

import app.study.adapter.CityAdapter;
import app.ui.listener.ItemClickListener;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

import java.util.List;

class CityClickListener implements ItemClickListener {
    final AddressView addressView;
    final List cities;
    final CityAdapter cityAdapter;

    CityClickListener(AddressView addressView, List cities, CityAdapter cityAdapter) {
        this.addressView = addressView;
        this.cities = cities;
        this.cityAdapter = cityAdapter;
    }

    @Override
    public void onItemClick(int position) {
        // Elements come from a raw List and are cast on read; a position with no matching index
        // clears every flag.
        for (int i = 0; i < cities.size(); i++) {
            GetLocationInfo.ResultBean.ProvinceListBean.CityListBean cityListBean = (GetLocationInfo.ResultBean.ProvinceListBean.CityListBean) cities.get(i);
            if (i == position) {
                cityListBean.setSelectFlag(true);
            } else {
                cityListBean.setSelectFlag(false);
            }
            cities.set(i, cityListBean);

        }
        // Both the old and the new selected rows change, so the whole list is redrawn.
        cityAdapter.notifyDataSetChanged();
    }
}
