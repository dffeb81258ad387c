/*
 * Shows a bottom popup that walks the user through a province, then a city, then an area, and
 * reports the full choice to a CitySelectCallback. showAddressPopup builds the views and fills the
 * first list. As RegionSelectListener, this object receives each pick from an AddressView, stores
 * its name and id, loads the next level into a reused AddressView and moves the tab highlight with
 * setTabStates. Tapping a tab calls moveChildToEnd on selectAddressView with that level's list.
 * Picking an area joins the three names, calls the callback and closes the popup.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.common.module.study.callback.CitySelectCallback;
import app.ui.listener.RegionSelectListener;
import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.talrivel.talvivel.R;

import java.util.List;

public class SelectAddressPopup implements RegionSelectListener, View.OnClickListener {


    Context context;
    private LinearLayout anchorView;
    private View backView;
    private TextView provinceText;
    private TextView cityText;
    private TextView areaText;
    /**
     * Hold the latest province and city picks, which onAreaSelected reads to build the result.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    SelectAddressView selectAddressView;
    private ActionPopupWindow popupWindow;
    private View provinceIndicator;
    private View cityIndicator;
    private View areaIndicator;
    /**
     * Each level's list is created on first use and then reused; each pick replaces its contents
     * through the matching load call.
     */
    AddressView provinceView;
    AddressView cityView;
    AddressView areaView;
    /**
     * Optional; when it is null, an area pick still closes the popup but reports nothing.
     */
    private CitySelectCallback selectListener;

    public SelectAddressPopup(LinearLayout layout, Context context) {
        anchorView = layout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back view and the close icon just dismiss the popup.
            case R.id.study_create_address_pop_back_view:
                popupWindow.dismiss();
                break;
            case R.id.study_create_address_pop_title_layout:
                break;
            case R.id.tv_study_create_address_select_address_province:
                // Tab taps only change which list is last and which tab is highlighted; the stored
                // picks and loaded lists are left as they are.
                selectAddressView.moveChildToEnd(provinceView);
                setTabStates(4, 5, 5);
                break;
            case R.id.tv_study_create_address_select_address_city:
                selectAddressView.moveChildToEnd(cityView);
                setTabStates(5, 4, 5);
                break;
            case R.id.tv_study_create_address_select_address_area:
                selectAddressView.moveChildToEnd(areaView);
                setTabStates(5, 5, 4);
                break;
            case R.id.study_create_address_pop_close_iv:
                popupWindow.dismiss();
                break;
        }
    }

    public void setSelectListener(CitySelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    public void showAddressPopup(List<GetLocationInfo.ResultBean.ProvinceListBean> provinces) {

        // With no context or no provinces, the popup is not shown and no views are built.
        if (context == null || provinces == null || provinces.size() == 0) {
            return;
        }
        View contentView = View.inflate(context, R.layout.study_create_address_select_address_pop_layout, null);
        backView = contentView.findViewById(R.id.study_create_address_pop_back_view);
        RelativeLayout titleLayout = contentView.findViewById(R.id.study_create_address_pop_title_layout);
        provinceText = contentView.findViewById(R.id.tv_study_create_address_select_address_province);
        cityText = contentView.findViewById(R.id.tv_study_create_address_select_address_city);
        areaText = contentView.findViewById(R.id.tv_study_create_address_select_address_area);
        provinceIndicator = contentView.findViewById(R.id.study_create_address_pop_tv_province_view);
        cityIndicator = contentView.findViewById(R.id.study_create_address_pop_tv_city_view);
        areaIndicator = contentView.findViewById(R.id.study_create_address_pop_tv_area_view);
        ImageView close = contentView.findViewById(R.id.study_create_address_pop_close_iv);
        backView.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        close.setOnClickListener(this);
        // The province tab starts selected, since the province list is the first one added.
        provinceText.setSelected(true);
        selectAddressView = contentView.findViewById(R.id.study_create_address_select_address_view);
        if (provinceView == null) {
            provinceView = new AddressView(context);
        }
        provinceView.loadProvinces(provinces, this);
        selectAddressView.addView(provinceView);
        popupWindow = new ActionPopupWindow(contentView);
        popupWindow.setOutsideTouchable(true);
        //设置底部弹出
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    @Override
    public void onProvinceSelected(GetLocationInfo.ResultBean.ProvinceListBean province) {

        if (province == null) {
            return;
        }
        // Name and id are stored before the city check, so a province without cities is still
        // remembered, but the view does not advance.
        provinceName = province.getProvinceName();
        provinceId = province.getProvinceID();
        List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean> cities = province.getCityList();
        if (cities == null || cities.size() == 0) {
            return;
        }
        if (cityView == null) {
            cityView = new AddressView(context);
        }
        provinceText.setText(provinceName);
        // Hiding the area tab removes any earlier area from view when the province changes; it
        // reappears only after a city is picked.
        cityText.setVisibility(View.GONE);
        areaText.setVisibility(View.GONE);
        cityView.loadCities(cities, this);
        // Removing first keeps cityView attached once and moves it to the end; adding a view that
        // already has a parent would throw IllegalStateException.
        selectAddressView.removeView(cityView);
        selectAddressView.addView(cityView);
        cityText.setVisibility(View.VISIBLE);
        cityText.setText("请选择");
        // Highlights the city tab: (5, 4, 5) selects only the middle tab.
        setTabStates(5, 4, 5);
    }

    @Override
    public void onCitySelected(GetLocationInfo.ResultBean.ProvinceListBean.CityListBean city) {
        if (city == null) {
            return;
        }
        // As with provinces, a city without areas is stored, but no area list is shown.
        cityName = city.getCityName();
        cityId = city.getCityID();
        List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean> areas = city.getAreaList();
        if (areas == null || areas.size() == 0) {
            return;
        }
        cityText.setText(cityName);
        areaText.setVisibility(View.GONE);
        if (areaView == null) {
            areaView = new AddressView(context);
        }
        areaView.loadAreas(areas, this);
        // The same remove-then-add step as for cityView, which places areaView last.
        selectAddressView.removeView(areaView);
        selectAddressView.addView(areaView);
        areaText.setVisibility(View.VISIBLE);
        areaText.setText("请选择");
        setTabStates(5, 5, 4);
    }

    @Override
    public void onAreaSelected(GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean area) {
        areaText.setText(area.getAreaName());
        // Names are joined with no separator, so province "A", city "B" and area "C" give "ABC";
        // the ids are passed separately.
        StringBuilder city = new StringBuilder();
        city.append(provinceName);
        city.append(cityName);
        city.append(area.getAreaName());
        if (selectListener != null) {
            selectListener.getSelectCityName(city.toString(), provinceId, cityId, area.getAreaID());
        }
        // The popup closes after the callback, on every area pick.
        popupWindow.dismiss();
    }

    /**
     * Each argument is 4 to select that tab and show its indicator; any other value deselects the
     * tab and hides its indicator.
     */
    private void setTabStates(int provinceState, int cityState, int areaState) {
        if (provinceState == 4) {
            provinceIndicator.setVisibility(View.VISIBLE);
            provinceText.setSelected(true);
        } else {
            provinceIndicator.setVisibility(View.GONE);
            provinceText.setSelected(false);
        }

        if (cityState == 4) {
            cityIndicator.setVisibility(View.VISIBLE);
            cityText.setSelected(true);
        } else {
            cityIndicator.setVisibility(View.GONE);
            cityText.setSelected(false);
        }

        if (areaState == 4) {
            areaIndicator.setVisibility(View.VISIBLE);
            areaText.setSelected(true);
        } else {
            areaIndicator.setVisibility(View.GONE);
            areaText.setSelected(false);
        }
    }
}
