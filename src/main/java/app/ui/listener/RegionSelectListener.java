/*
 * Callbacks for picking a province, a city or an area, each handed the chosen entry from the
 * nested levels of the location result.
 */
package app.ui.listener;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;

public interface RegionSelectListener {
    void onProvinceSelected(GetLocationInfo.ResultBean.ProvinceListBean province);

    void onCitySelected(GetLocationInfo.ResultBean.ProvinceListBean.CityListBean city);

    void onAreaSelected(GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean area);
}
