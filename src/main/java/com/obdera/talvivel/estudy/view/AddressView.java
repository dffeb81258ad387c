/*
 * Shows one level of a province, city or area picker in a single vertically scrolling
 * RecyclerView. Each load call builds a fresh adapter and swaps it into that same RecyclerView. It
 * then fills the adapter with the given list and hands it both the caller's RegionSelectListener
 * and a click listener from this package, which marks the tapped row selected. Loading a new level
 * therefore replaces whatever level was shown before.
 */
package com.obdera.talvivel.estudy.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.study.adapter.AreaAdapter;
import app.study.adapter.CityAdapter;
import app.study.adapter.ProvinceAdapter;
import app.ui.listener.RegionSelectListener;

import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.talrivel.talvivel.R;

import java.util.List;

public class AddressView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Kept as a field, unlike the city and area adapters, because ProvinceClickListener reads it
     * through this view when a row is tapped; it holds the adapter from the latest loadProvinces
     * call.
     */
    ProvinceAdapter provinceAdapter;

    public AddressView(Context context) {
        super(context);
        initViews(context);
    }

    public void loadCities(List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean> list, RegionSelectListener listener) {
        final CityAdapter cityAdapter = new CityAdapter();
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setCities(list);
        cityAdapter.setListeners(listener, new CityClickListener(this, list, cityAdapter));
    }

    public void loadProvinces(List<GetLocationInfo.ResultBean.ProvinceListBean> list, RegionSelectListener listener) {
        // Assigned before the listener is built; the listener looks this field up at click time,
        // so after a reload, clicks refresh the new adapter.
        provinceAdapter = new ProvinceAdapter();
        recyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setProvinces(list);
        provinceAdapter.setListeners(listener, new ProvinceClickListener(this, list));
    }

    private void initViews(Context context) {
        this.context = context;
        // With a null root the XML root's layout attributes are not turned into params, so addView
        // below gives it LinearLayout's default params.
        View view = View.inflate(context, R.layout.study_create_address_select_address_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.study_create_address_select_address_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(view);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void loadAreas(List<GetLocationInfo.ResultBean.ProvinceListBean.CityListBean.AreaListBean> list, RegionSelectListener listener) {
        final AreaAdapter areaAdapter = new AreaAdapter();
        recyclerView.setAdapter(areaAdapter);
        areaAdapter.setAreaList(list);
        areaAdapter.setListeners(listener, new AreaClickListener(this, list, areaAdapter));
    }
}
