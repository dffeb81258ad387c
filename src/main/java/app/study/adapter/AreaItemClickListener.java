/*
 * Click handler for one area row. It first hands the area at its bound position to the region
 * listener, then reports that position to the item listener, skipping either call whose listener
 * is null.
 */
package app.study.adapter;

import android.view.View;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

class AreaItemClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final int position;

    AreaItemClickListener(AreaAdapter areaAdapter, int position) {
        adapter = areaAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.areaSelectListener != null) {
            GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean area = adapter.areaList.get(position);
            adapter.areaSelectListener.onAreaSelected(area);
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
