/*
 * Handles a province tap in BranchSchoolFragment by moving the single selection flag to the tapped
 * entry, redrawing the grid and rebuilding the info blocks for that province.
 */
package com.obdera.talvivel.questionbank.fragment;

import com.obdera.talvivel.questionbank.model.entity.GetBranchSchool;
import live.callback.ProvinceSelectListener;

/**
 * Description :省份选择监听
 */
class BranchSchoolSelectListener implements ProvinceSelectListener {
    final BranchSchoolFragment fragment;

    BranchSchoolSelectListener(BranchSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProvinceSelected(int position, int dataItemId) {
        if (fragment.provinceList == null) {
            return;
        }

        // Clearing every flag first leaves only the tapped entry selected, so tapping position 2
        // after position 0 unsets 0 and sets 2.
        for (int i = 0; i < fragment.provinceList.size(); i++) {
            GetBranchSchool.DataBean.FormListBean.ProvinceListBean provinceListBean = fragment.provinceList.get(i);
            provinceListBean.setSelect(false);
            fragment.provinceList.set(i, provinceListBean);
        }

        // position must be a valid index into provinceList.
        GetBranchSchool.DataBean.FormListBean.ProvinceListBean provinceListBean = fragment.provinceList.get(position);
        provinceListBean.setSelect(true);
        fragment.provinceList.set(position, provinceListBean);
        fragment.adapter.notifyDataSetChanged();
        fragment.showProvinceContent(provinceListBean);
    }
}
