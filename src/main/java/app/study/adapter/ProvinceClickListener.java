/*
 * On a province row tap, first hands the province at the bound position to the select listener,
 * then reports the position to the item listener. Each call is skipped if its listener is null.
 */
package app.study.adapter;

import android.view.View;

class ProvinceClickListener implements View.OnClickListener {

    final ProvinceAdapter adapter;
    final int position;

    ProvinceClickListener(ProvinceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onProvinceSelected(adapter.provinces.get(position));
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
