/*
 * Click handler for one city row. When clicked, it reads the city at its bound position from the
 * adapter's list and passes it to the select listener, then reports the position to the item
 * listener, skipping each listener that is null.
 */
package app.study.adapter;

import android.view.View;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

class CityItemClickListener implements View.OnClickListener {
    final CityAdapter adapter;
    final int position;

    CityItemClickListener(CityAdapter cityAdapter, int position) {
        adapter = cityAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectListener != null) {
            GetLocationInfo.ResultBean.ProvinceListBean.CityListBean city = adapter.cities.get(position);
            adapter.selectListener.onCitySelected(city);
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
